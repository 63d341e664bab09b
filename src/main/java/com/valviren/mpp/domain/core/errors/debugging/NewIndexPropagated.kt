/*
 * Throwable whose only content is a message naming the index.
 */
package com.valviren.mpp.domain.core.errors.debugging

class NewIndexPropagated(index: Int) : Throwable("New active index=$index")
