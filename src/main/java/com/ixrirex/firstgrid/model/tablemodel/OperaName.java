package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * An operation (surgery) name with its id, as the report screens pick it and pass it
 * between each other.
 */
public class OperaName implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
