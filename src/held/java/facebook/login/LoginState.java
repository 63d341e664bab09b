/*
 * Plain mutable holder for login state; its public fields start as null, or false for isLoading,
 * until assigned.
 */
package facebook.login;

import ah.I_2;
import ah.e_2;
import ah.t_2;

import java.util.List;

public final class LoginState {
    public List<String> permissions;
    public String token;
    public boolean isLoading;
    public e_2 status;
    public String message;
    public I_2 session;
    public t_2 user;
}
