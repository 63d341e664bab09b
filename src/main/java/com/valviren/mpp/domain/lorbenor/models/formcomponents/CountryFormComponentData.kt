package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * This sets the data for the country form component where
 * the user will be able to provide his location in order to receive correct
 * phone dialing code.
 */
interface CountryFormComponentData : FrontendFormComponentData
