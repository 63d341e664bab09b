package app.manifest

import com.valviren.mpp.data.dtos.authentication.UserDto

/**
 * The signed-in user as stored on the device; each call returns its failure as a Result.
 */
interface UserSource {
    fun loadUser(): Result<UserDto>
    fun saveUser(user: UserDto): Result<Unit>
    fun loadUserId(): Result<String>
    fun clear(): Result<Unit>
}
