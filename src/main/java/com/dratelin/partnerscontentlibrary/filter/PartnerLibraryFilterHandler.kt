package com.dratelin.partnerscontentlibrary.filter

/**
 * Handles the partner library filter screen's actions; its layout holds it as the "handlers" variable.
 */
interface PartnerLibraryFilterHandler
