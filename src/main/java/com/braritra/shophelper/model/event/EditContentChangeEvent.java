/*
 * Event carrying an integer type tag and the edited text, both fixed at construction; what each
 * type value means is agreed between whoever posts and receives it.
 */
package com.braritra.shophelper.model.event;

/**
 * 类描述：单项信息编辑完成事件
 */
public class EditContentChangeEvent {
    private int type;
    private String editContent;

    public EditContentChangeEvent(int type, String editContent) {
        this.type = type;
        this.editContent = editContent;
    }

    public int getType() {
        return type;
    }

    public String getEditContent() {
        return editContent;
    }
}
