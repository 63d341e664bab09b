// Stripe Android's client and configuration (the SDK is not served) under their own names: the
// stand-ins payments.PaymentClient and payments.ExamSessionManager.
package com.stripe.android

typealias Stripe = payments.PaymentClient

typealias PaymentConfiguration = payments.ExamSessionManager
