/*
 * Holds one boolean, template_recycle_append, exposed through an is-prefixed getter; it is false
 * until set to true.
 */
package com.ixrirex.firstgrid.model;

public class CRKModel033 extends BaseModel<CRKModel033> {
    private boolean template_recycle_append;

    public boolean isTemplate_recycle_append() {
        return template_recycle_append;
    }

    public void setTemplate_recycle_append(boolean template_recycle_append) {
        this.template_recycle_append = template_recycle_append;
    }
}
