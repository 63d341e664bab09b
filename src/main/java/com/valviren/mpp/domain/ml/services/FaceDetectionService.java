/*
 * Suspending contract that looks for faces in the image at the given path and yields an Integer
 * inside a ResultWrapper.
 */
package com.valviren.mpp.domain.ml.services;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface FaceDetectionService {
    Object detectFaces(String capturedImagePath, Continuation<? super ResultWrapper<Integer>> $completion);
}
