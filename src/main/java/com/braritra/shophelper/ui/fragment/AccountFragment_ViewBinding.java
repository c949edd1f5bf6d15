/*
 * Wires AccountFragment's view fields and click handling to a view hierarchy, and undoes that
 * wiring later. The constructor first lets the base binding attach its own views, then looks up
 * each view of this fragment by id. unbind releases this class's fields and listeners first and
 * the base class's last, and it may run only once per binding.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarSwipeFragment_ViewBinding;

public class AccountFragment_ViewBinding extends BaseToolbarSwipeFragment_ViewBinding {
  /**
   * Held so that unbind can clear the fragment's fields; it is null after unbind, which marks the
   * binding as released.
   */
  private AccountFragment target;

  /**
   * The two clickable views are kept separately so that their listeners can be detached in unbind.
   */
  private View bankInfoManagerView;
  private View viewAllView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the description string names the field in the error.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.bankOfDeposit = Utils.findRequiredViewAsType(source, R.id.bankOfDeposit, "field 'bankOfDeposit'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
    // bankInfoManager is looked up once and then serves as the field value, the click source and
    // the view whose listener is cleared later; castView checks its type.
    view = Utils.findRequiredView(source, R.id.bankInfoManager, "field 'bankInfoManager' and method 'onViewClick'");
    target.bankInfoManager = Utils.castView(view, R.id.bankInfoManager, "field 'bankInfoManager'", TextView.class);
    bankInfoManagerView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap doesn't fire twice. The clicked view is passed on so
    // onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll' and method 'onViewClick'");
    target.viewAll = Utils.castView(view, R.id.viewAll, "field 'viewAll'", TextView.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.checkListContainer = Utils.findRequiredViewAsType(source, R.id.checkListContainer, "field 'checkListContainer'", FrameLayout.class);
    target.emptyBankInfoText = Utils.findRequiredViewAsType(source, R.id.emptyBankInfoText, "field 'emptyBankInfoText'", TextView.class);
    target.bankInfoContainer = Utils.findRequiredViewAsType(source, R.id.bankInfoContainer, "field 'bankInfoContainer'", LinearLayout.class);
    target.emptyCheckInfoContainer = Utils.findRequiredViewAsType(source, R.id.emptyCheckInfoContainer, "field 'emptyCheckInfoContainer'", LinearLayout.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.headContainer, "field 'headContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach listener views that have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.bankOfDeposit = null;
    target.accountName = null;
    target.bankInfoManager = null;
    target.viewAll = null;
    target.checkListContainer = null;
    target.emptyBankInfoText = null;
    target.bankInfoContainer = null;
    target.emptyCheckInfoContainer = null;
    target.headContainer = null;

    // Listeners are detached so the views no longer hold references back to this fragment.
    bankInfoManagerView.setOnClickListener(null);
    bankInfoManagerView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
