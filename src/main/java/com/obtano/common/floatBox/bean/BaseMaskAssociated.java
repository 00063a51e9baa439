/*
 * Plain data holder for a type, id, name and phone. It has no getters, so its fields are set only
 * through the four-argument constructor.
 */
package com.obtano.common.floatBox.bean;

public class BaseMaskAssociated {
    private int type;
    private int id;

    private String name;
    private String phone;

    public BaseMaskAssociated() {
    }

    public BaseMaskAssociated(int type, int id, String name, String phone) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.phone = phone;
    }
}
