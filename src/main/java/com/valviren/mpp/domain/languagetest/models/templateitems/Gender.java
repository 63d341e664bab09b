/*
 * Gender of a template item; each constant carries the string GenderSerializer uses, and each
 * string matches its constant's name.
 */
package com.valviren.mpp.domain.languagetest.models.templateitems;

import kotlinx.serialization.Serializable;

@Serializable(with = GenderSerializer.class)
public enum Gender {

    MALE("MALE"),
    FEMALE("FEMALE"),
    UNKNOWN("UNKNOWN");

    private final String serializedValue;

    private Gender(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return this.serializedValue;
    }
}
