/*
 * RecyclerView adapter showing one row per product property (up to five, named by the first SKU),
 * each with a tag list of that property's values, and tracking which SKU the chosen values
 * identify. setItems must run first: it builds a "name:value;" key for each SKU, a two-way
 * key/skuId map and prices, and through initSku, combInArray and getCombFlags records every
 * partial combination of each SKU's attributes. On bind, each value tag is disabled when it cannot
 * be combined with the current selections. On the first binds after setItems, the selection is
 * restored from a SKU of this spu already in the shopping cart. Each bind and each tag selection
 * posts a ProductPropertyChangeEvent with the cart quantity and price of the selected SKU, which
 * the getters also expose.
 */
package com.braritra.shophelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.Skus;
import com.braritra.shophelper.model.event.ProductPropertyChangeEvent;
import com.braritra.shophelper.utils.CheckUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class PropertyItemAdapter extends RecyclerView.Adapter<PropertyItemAdapter.propertyViewHolder> {
    private Context mContext;
    /**
     * One entry per property row, index-aligned with propList; its "values" entry holds that
     * property's distinct values in first-seen order and is what onBindViewHolder reads.
     */
    private ArrayList<HashMap<String, Object>> mList;
    //保存所有存在的属性名
    private List<String> propList;
    //保存所有可选的属性组合 key为 属性:value值;属性:value值;
    private Map<String, String> SKUResult;
    //保存商品 key-skuId 以及 skuId-key
    private LinkedHashMap<String, String> skuMap;
    //保存当前选中的属性
    private LinkedHashMap<String, String> selectSkuMap;
    //临时保存key
    private HashMap<String, String> testKeys;
    //保存商品id-price
    private HashMap<String, Double> SkuPriceMap;
    /**
     * Null until the chosen values form a complete SKU or one is restored from the cart.
     */
    private String selectSkuId;
    private String selectSkuName;
    private double selectSkuPrice;
    private String selectSpuId;
    //初始化默认选择商品数据
    private boolean isFirst;

    /**
     * All collections are created empty here and afterwards only cleared and refilled, so binds
     * and getters never meet null maps, even before setItems.
     */
    PropertyItemAdapter(Context context) {
        this.mContext = context;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (propList == null) {
            propList = new ArrayList<>();
        }
        if (SKUResult == null) {
            SKUResult = new HashMap<>();
        }
        if (skuMap == null) {
            skuMap = new LinkedHashMap<>();
        }
        if (selectSkuMap == null) {
            selectSkuMap = new LinkedHashMap<>();
        }
        if (testKeys == null) {
            testKeys = new HashMap<>();
        }
        if (SkuPriceMap == null) {
            SkuPriceMap = new HashMap<>();
        }
    }

    @Override
    public propertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec, parent, false);
        return new propertyViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(propertyViewHolder holder, int position) {
        // Row position equals property index, because setItems fills propList and mList in the
        // same order.
        final String attrName = propList.get(position);
        holder.propertyName.setText(attrName);
        final List<String> values = (List<String>) mList.get(position).get("values");
        final TagAdapter attrValueAdapter = new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView attr = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_perporty_tag, parent, false);
                // A value that is absent from every partial or full SKU combination is disabled
                // whatever else is selected; e.g. "size:L;" is missing when no SKU has size L.
                if (SKUResult.get(attrName + ":" + s + ";") == null) {
                    attr.setEnabled(false);
                }
                // The currently selected value itself is not tested, so it stays enabled.
                if (!s.equals(selectSkuMap.get(attrName))) {
                    testKeys.put(attrName, s);
                    // Builds the key this row would have if s were chosen: other properties
                    // contribute only when selected, and this property contributes s, in property
                    // order. E.g. with color white chosen and size unset, testing size L gives
                    // "color:white;size:L;".
                    StringBuilder key = new StringBuilder();
                    for (Map.Entry<String, String> stringStringEntry : selectSkuMap.entrySet()) {
                        if (!stringStringEntry.getKey().equals(attrName)) {
                            if (stringStringEntry.getValue() != null) {
                                key.append(stringStringEntry.getKey()).append(":").append(stringStringEntry.getValue()).append(";");
                            }
                        } else {
                            key.append(attrName).append(":").append(testKeys.get(attrName)).append(";");
                        }
                    }
                    // Disabled when s, combined with the other current selections, matches no
                    // stored combination.
                    if (SKUResult.get(key.toString()) == null) {
                        attr.setEnabled(false);
                    }
                }
                attr.setText(s);
                return attr;
            }
        };
        if (isFirst) {
            InventoryProduct inventoryProduct = null;
            // Because values() mixes ids and keys, only entries passing isNumeric are looked up,
            // under the cart key "spuId:skuId". When several match, the last one in skuMap order
            // wins.
            Collection<String> skuIds = skuMap.values();
            for (String skuId : skuIds) {
                if (CheckUtil.isNumeric(skuId)) {
                    ShoppingCart shoppingCart = ShoppingCart.getInstance();
                    InventoryProduct temp = shoppingCart.getShoppingMap().get(selectSpuId + ":" + skuId);
                    if (temp != null) {
                        inventoryProduct = temp;
                    }
                }
            }
            if (inventoryProduct != null) {
                selectSkuId = inventoryProduct.getSkuId();
                String selectSkuString = skuMap.get(selectSkuId);
                // Splitting the stored key back into name/value pairs refills the whole selection,
                // so rows bound later see it too. This split only round-trips when names and
                // values contain no ':' or ';'.
                String[] props = selectSkuString.split(";");
                for (String propItem : props) {
                    String[] prop = propItem.split(":");
                    selectSkuMap.put(prop[0], prop[1]);
                }
                attrValueAdapter.setSelectedList(values.indexOf(selectSkuMap.get(attrName)));
            }
        } else {
            // indexOf gives -1 when this property is unselected (null) or its value is not listed;
            // then no tag is preselected.
            if (values.indexOf(selectSkuMap.get(attrName)) != -1) {
                attrValueAdapter.setSelectedList(values.indexOf(selectSkuMap.get(attrName)));
            }
        }
        // Replaces any name the listener composed with the stored key for this id; with a null id
        // the lookup yields null, as HashMap accepts null keys.
        selectSkuName = skuMap.get(selectSkuId);
        // Price falls back to 0 when there is no id or no price for it.
        selectSkuPrice = SkuPriceMap.get(selectSkuId) != null ? SkuPriceMap.get(selectSkuId) : 0;
        int quantity = ShoppingCart.getInstance().getQuantityForProduct(selectSpuId + ":" + selectSkuId);
        // Posted on every row bind, so one refresh posts once per property row.
        EventBus.getDefault().post(new ProductPropertyChangeEvent(quantity, selectSkuPrice));
        holder.goodsProperty.setAdapter(attrValueAdapter);
        holder.goodsProperty.setOnSelectListener(selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            // Only the first selected position is used. An empty set means the tag was deselected,
            // and the property goes back to null.
            if (iterator.hasNext()) {
                Integer next = iterator.next();
                selectSkuMap.put(attrName, values.get(next));
            } else {
                selectSkuMap.put(attrName, null);
            }
            //当前选中的所有节点组装成sku key
            StringBuilder key = new StringBuilder();
            // Unselected properties are appended as "null", so the key matches a SKU only when
            // every property is chosen. Otherwise selectSkuId becomes null and the name keeps the
            // "null" parts.
            for (Map.Entry<String, String> stringStringEntry : selectSkuMap.entrySet()) {
                key.append(stringStringEntry.getKey()).append(":").append(stringStringEntry.getValue()).append(";");
            }
            //根据组装的key获取skuId
            selectSkuId = skuMap.get(key.toString());
            //保存当前选中的属性
            selectSkuName = key.toString();
            // Rebinding every row recomputes which tags are enabled against the new selection.
            notifyDataSetChanged();
            // Cleared so later binds keep this selection instead of reloading it from the cart.
            isFirst = false;
            int originQuantity = ShoppingCart.getInstance().getQuantityForProduct(selectSpuId + ":" + selectSkuId);
            selectSkuPrice = SkuPriceMap.get(selectSkuId) != null ? SkuPriceMap.get(selectSkuId) : 0;
            EventBus.getDefault().post(new ProductPropertyChangeEvent(originQuantity, selectSkuPrice));
        });
    }

    @Override
    public int getItemCount() {
        // One row per property name.
        return propList.size();
    }

    String getSelectSkuId() {
        return selectSkuId;
    }

    String getSelectSkuName() {
        return selectSkuName;
    }

    double getSelectSkuPrice() {
        return selectSkuPrice;
    }

    /**
     * Rebuilds all state for one product and clears any selection. Property names come from the
     * first SKU, so skusList must be non-empty; get(0) throws on an empty list. isFirst is set so
     * that the next binds restore the selection from the cart.
     */
    public void setItems(String spuId, List<Skus> skusList) {
        mList.clear();
        propList.clear();
        skuMap.clear();
        selectSkuMap.clear();
        testKeys.clear();
        SkuPriceMap.clear();
        selectSpuId = spuId;
        selectSkuId = null;
        selectSkuPrice = 0;
        isFirst = true;
        Skus firstSku = skusList.get(0);
        // Empty names are skipped, so propList holds up to five names in slot order.
        if (!TextUtils.isEmpty(firstSku.getProp1Name())) {
            propList.add(firstSku.getProp1Name());
        }
        if (!TextUtils.isEmpty(firstSku.getProp2Name())) {
            propList.add(firstSku.getProp2Name());
        }
        if (!TextUtils.isEmpty(firstSku.getProp3Name())) {
            propList.add(firstSku.getProp3Name());
        }
        if (!TextUtils.isEmpty(firstSku.getProp4Name())) {
            propList.add(firstSku.getProp4Name());
        }
        if (!TextUtils.isEmpty(firstSku.getProp5Name())) {
            propList.add(firstSku.getProp5Name());
        }
        // Every property starts unselected; this also fixes the iteration order of selectSkuMap.
        for (String propName : propList) {
            selectSkuMap.put(propName, null);
            testKeys.put(propName, null);
        }
        List<String> skuKeys = new ArrayList<>();
        for (Skus sku : skusList) {
            StringBuilder skuKey = new StringBuilder();
            // The first SKU's names decide which slots go into each key, while the names and
            // values come from each SKU itself. E.g. color white and size L give
            // "color:white;size:L;".
            if (!TextUtils.isEmpty(firstSku.getProp1Name())) {
                skuKey.append(sku.getProp1Name()).append(":").append(sku.getProp1Value()).append(";");
            }
            if (!TextUtils.isEmpty(firstSku.getProp2Name())) {
                skuKey.append(sku.getProp2Name()).append(":").append(sku.getProp2Value()).append(";");
            }
            if (!TextUtils.isEmpty(firstSku.getProp3Name())) {
                skuKey.append(sku.getProp3Name()).append(":").append(sku.getProp3Value()).append(";");
            }
            if (!TextUtils.isEmpty(firstSku.getProp4Name())) {
                skuKey.append(sku.getProp4Name()).append(":").append(sku.getProp4Value()).append(";");
            }
            if (!TextUtils.isEmpty(firstSku.getProp5Name())) {
                skuKey.append(sku.getProp5Name()).append(":").append(sku.getProp5Value()).append(";");
            }
            // Key-to-id and id-to-key entries go into the same map; if two SKUs produce the same
            // key, the later skuId is kept.
            skuMap.put(String.valueOf(skuKey), sku.getSkuId());
            skuKeys.add(String.valueOf(skuKey));
            skuMap.put(sku.getSkuId(), String.valueOf(skuKey));
            SkuPriceMap.put(sku.getSkuId(), sku.getFinalPrice());
        }
        //加载整理数据
        for (int i = 0; i < propList.size(); i++) {
            String propName = propList.get(i);
            //存贮属性名，如颜色
            HashMap<String, Object> tempHashMap = new HashMap<>();
            tempHashMap.put("propName", propName);
            //存贮属性值，如54cm,52cm，尺码，颜色每个都应列举出来
            ArrayList<String> valueList = new ArrayList<>();
            for (Skus sku : skusList) {
                // Row i reads property slot i + 1 and takes its value only when that slot's name
                // equals propName. contains() drops duplicates, so values keep their first-seen
                // order.
                switch (i + 1) {
                    case 1:
                        if (propName.equals(sku.getProp1Name())) {
                            if (!valueList.contains(sku.getProp1Value())) {
                                valueList.add(sku.getProp1Value());
                            }
                        }
                        break;
                    case 2:
                        if (propName.equals(sku.getProp2Name())) {
                            if (!valueList.contains(sku.getProp2Value())) {
                                valueList.add(sku.getProp2Value());
                            }
                        }
                        break;
                    case 3:
                        if (propName.equals(sku.getProp3Name())) {
                            if (!valueList.contains(sku.getProp3Value())) {
                                valueList.add(sku.getProp3Value());
                            }
                        }
                        break;
                    case 4:
                        if (propName.equals(sku.getProp4Name())) {
                            if (!valueList.contains(sku.getProp4Value())) {
                                valueList.add(sku.getProp4Value());
                            }
                        }
                        break;
                    case 5:
                        if (propName.equals(sku.getProp5Name())) {
                            if (!valueList.contains(sku.getProp5Value())) {
                                valueList.add(sku.getProp5Value());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            tempHashMap.put("values", valueList);
            mList.add(tempHashMap);
        }
        //输出所有的组合情况
        initSku(skuKeys);

        // Redraws all rows, which then bind with isFirst still set.
        notifyDataSetChanged();
    }

    /**
     * For each full SKU key, registers every proper non-empty subset of its attributes plus the
     * key itself. E.g. "a:1;b:2;c:3;" adds "a:1;", "b:2;", "c:3;", "a:1;b:2;", "a:1;c:3;",
     * "b:2;c:3;" and the full key. Subsets keep the original order, matching how getView builds
     * its lookup keys.
     */
    private void initSku(List<String> keyList) {
        SKUResult.clear();
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            // split drops the trailing empty string, so the example key yields three attribute
            // strings.
            String[] skuKeyAttrs = key.split(";"); // 颜色:白色;型号:170/88A;温度:15;
            // 对每个sku商品属性进行拆分组合
            List<List<String>> combArr = combInArray(skuKeyAttrs);
            for (int j = 0; j < combArr.size(); j++) {
                add2SKUResult(combArr.get(j), "0");
            }
            SKUResult.put(key, "0");
        }
    }

    /**
     * Joins the items with a ';' after each, the same format as the SKU keys; initSku's only call
     * passes "0".
     */
    private void add2SKUResult(List<String> combArrItem, String skuId) {
        String key = "";
        // 多个属性组合
        for (String s : combArrItem) {
            key += s + ";";
        }
        SKUResult.put(key, skuId);
    }

    /**
     * Returns the subsets of sizes 1 to len-1; the full set is left out because initSku adds it
     * itself. Null, empty or single-element input gives an empty list.
     */
    private List<List<String>> combInArray(String[] aData) {
        List<List<String>> aResult;
        if (aData == null || aData.length == 0) {
            aResult = new ArrayList<>();
        } else {
            int len = aData.length;
            // 存放所有组合
            aResult = new ArrayList<>();
            // 遍历所有的组合情况，字符串的长度即对应不同的组合情况
            for (int n = 1; n < len; n++) {
                // 存放len中取n的组合(数组)
                List<int[]> aaFlags = getCombFlags(len, n);
                while (aaFlags.size() > 0) {
                    // 取出队首
                    int[] aFlag = aaFlags.remove(0);
                    // 存放当前组合对应的元素值
                    List<String> aComb = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        // A 1 flag marks a chosen position, and elements are taken in index order.
                        if (aFlag[i] != 0) {
                            // 向组添加元素
                            aComb.add(aData[i]);
                        }
                    }
                    aResult.add(aComb);
                }
            }
        }
        return aResult;
    }

    /**
     * 求解从len个里面取出的所有n个的组合情况
     *
     * @param len 元素个数
     * @param n   取出个数
     * @return aResult 返回取出n个的所有组合情况
     */
    @SuppressWarnings("unchecked")
    private List<int[]> getCombFlags(int len, int n) {
        // Starts with the first n positions set to 1. Each step packs the 1s to the left of the
        // leftmost "10" to the front, then turns that "10" into "01". It stops once the last n
        // positions are all 1. For len 3 and n 2 this yields 110, 101, 011; n <= 0 gives an empty
        // list.
        List aResult;
        if (n <= 0) {
            aResult = new ArrayList<int[]>();
        } else {
            aResult = new ArrayList<int[]>();
            // 初始化第一个组合情况
            int[] aFlag = new int[len];
            boolean bNext = true;
            for (int i = 0; i < len; i++) {
                aFlag[i] = i < n ? 1 : 0;
            }
            // 拷贝一份aFlag
            int[] temp = Arrays.copyOf(aFlag, aFlag.length);
            aResult.add(temp);
            // 首先找到第一个10组合，然后变成01，同时将左边所有的1移动到数组的最左边
            while (bNext) {
                int iCnt1 = 0;
                for (int i = 0; i < len - 1; i++) {
                    if ((aFlag[i] == 1) && (aFlag[i + 1] == 0)) {
                        int j;
                        for (j = 0; j < i; j++) {
                            // iCnt1 counts the 1s before position i; they are moved to positions
                            // 0..iCnt1-1, and the rest of that prefix is zeroed.
                            aFlag[j] = j < iCnt1 ? 1 : 0;
                        }
                        // 将左边第一个10 -> 01
                        aFlag[i] = 0;
                        aFlag[i + 1] = 1;
                        // 将改变后的保存
                        int[] aTmp = Arrays.copyOf(aFlag, aFlag.length);
                        aResult.add(aTmp);
                        // Scans the last n positions of the new array; bNext ends false only when
                        // all of them are 1, i.e. the final combination has just been added.
                        for (int x = aTmp.length - 1; x >= len - n; x--) {
                            if (aTmp[x] == 0) {
                                bNext = true;
                                break;
                            } else {
                                bNext = false;
                            }
                        }
                        // Only one step per pass, because the while loop restarts the scan from
                        // the left.
                        break;
                    } else {
                        if (aFlag[i] == 1) {
                            iCnt1++;
                        }
                    }
                }
            }
        }
        return aResult;
    }

    /**
     * Holds one row's views: the property name label and the flow layout of its value tags.
     */
    class propertyViewHolder extends RecyclerView.ViewHolder {
        TextView propertyName;
        TagFlowLayout goodsProperty;

        propertyViewHolder(View itemView) {
            super(itemView);
            propertyName = (TextView) itemView.findViewById(R.id.propertyName);
            goodsProperty = (TagFlowLayout) itemView.findViewById(R.id.goodsProperty);
        }
    }
}
