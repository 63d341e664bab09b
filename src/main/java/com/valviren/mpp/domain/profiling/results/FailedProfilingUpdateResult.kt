/*
 * A fixed error result that wraps a new Exception with a set message.
 */
package com.valviren.mpp.domain.profiling.results

import com.valviren.mpp.domain.core.models.ResultWrapper

class FailedProfilingUpdateResult : ResultWrapper.Error(Exception("Update user profiling failed."))
