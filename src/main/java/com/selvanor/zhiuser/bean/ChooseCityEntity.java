/*
 * Represents a city entry in an IndexableRecyclerView list. label serves as the index field, and
 * the library stores its computed pinyin through setFieldPinyinIndexBy. value carries the city's
 * code alongside the label.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A city in the indexed list, sorted and indexed by its label.
 */
public class ChooseCityEntity implements Serializable, IndexableEntity {

    private String label;
    private String value;
    /**
     * Only written by the library; this class exposes no getter for it.
     */
    private String pinyin;

    public ChooseCityEntity(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getFieldIndexBy() {
        // Returns the raw label, which can be null, unlike getLabel, which returns "" in that
        // case.
        return label;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field replaces label, so getLabel returns the new text afterwards.
        this.label = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
