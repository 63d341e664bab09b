/*
 * Declares the Retrofit endpoints for a workflow run as RxJava types: fetching the current task,
 * and completing a task either with a list of upload ids or with a custom body.
 */
package app.workflow.network

import api.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface WorkflowApi {

    /**
     * The result is wrapped in Response, so callers see the HTTP status and headers and must read
     * the body themselves.
     */
    @GET("workflow_runs/{workflow_run_id}/tasks/current")
    @ApiVersion(version = "v3.5")
    fun getCurrentTask(
        @Header("Accept-Language") acceptLanguageHeader: String,
        @Path("workflow_run_id") workflowRunId: String
    ): Single<Response<WorkflowResponse>>

    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    @ApiVersion(version = "v3.5")
    fun completeTask(
        @Path("workflow_run_id") workflowRunId: String,
        @Path("task_id") taskId: String,
        @Body completeTaskRequest: CompleteTaskRequest
    ): Completable

    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    @ApiVersion(version = "v3.5")
    fun completeTaskWithInput(
        @Path("workflow_run_id") workflowRunId: String,
        @Path("task_id") taskId: String,
        @Body completeTaskRequest: CompleteTaskRequestCustomBody
    ): Completable
}
