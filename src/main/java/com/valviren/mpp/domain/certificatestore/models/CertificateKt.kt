/*
 * Adds display-price formatting to price options under a fixed JVM class name.
 */
@file:JvmName("CertificateKt")

package com.valviren.mpp.domain.certificatestore.models

import com.valviren.mpp.domain.core.models.formatPrice

/**
 * Defaults to the option's own displayValue; pass another value to format it with the same
 * template and symbol.
 */
fun ProductPriceOption.getDisplayPrice(value: String = displayValue): String =
    formatPrice(displayFormattingTemplate, value, currencyDisplaySymbol)
