package com.dratelin.data.crypto

/**
 * This map without its null values.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.removeNull(): Map<K, V> = filterValues { it != null } as Map<K, V>
