package com.garvanix.bean;

import java.io.Serializable;

/**
 * A community category (圈子类型). Written in Java so Kotlin callers can use both forms they do,
 * item.typeName and item.getTypeName().
 */
public class CommunityCategory implements Serializable {
    private Long id;
    private String typeName;
    private String typeIcon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null when the server omits it; Kotlin sees a platform type here, so the compiler does not
     * force a null check.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }
}
