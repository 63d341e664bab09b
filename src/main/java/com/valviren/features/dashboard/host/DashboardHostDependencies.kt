package com.valviren.features.dashboard.host

/** The dashboard's analytics, which the host resolves (and does not call yet). */
interface DashboardAnalytics

/** The sittings, as the host resolves them (it calls no member). */
interface SittingRepository

/** The user's preferences, as the host resolves them (it calls no member). */
interface UserPreferences
