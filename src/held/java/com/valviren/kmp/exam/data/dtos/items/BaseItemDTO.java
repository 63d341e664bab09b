/*
 * Abstract base for serializable items that also implements AssetItem; JSON subtypes are told
 * apart by a "template" key.
 */
package com.valviren.kmp.exam.data.dtos.items;

import app.exam.model.AssetItem;
import app.ralletro.DependencyProvider;
import lazy.LazyFactory;
import threadsafety.LazyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonClassDiscriminator;

@Serializable
@JsonClassDiscriminator(discriminator = "template")
public abstract class BaseItemDTO implements AssetItem {
    public static final BaseItemDTO$Companion Companion = new BaseItemDTO$Companion();
    /**
     * Lazily created shared value, built with publication mode from a DependencyProvider.
     */
    public static final Object serializerDelegate = LazyFactory.create(LazyMode.PUBLICATION, new DependencyProvider(16));
}
