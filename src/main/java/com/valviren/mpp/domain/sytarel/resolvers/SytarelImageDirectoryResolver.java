package com.valviren.mpp.domain.sytarel.resolvers;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

/**
 * Provides a directory where images will be stored for sytarel
 */
public interface SytarelImageDirectoryResolver {
    /**
     * @return The directory provided by the resolver
     */
    Object getTemporaryDirectory(Continuation<? super ResultWrapper<String>> continuation);
}
