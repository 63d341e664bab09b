/*
 * Gives Gson the full generic type of the saved user id store, a map from string to a list of
 * strings.
 */
package app.easypay.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserIdMapTypeToken extends TypeToken<HashMap<String, ArrayList<String>>> {
}
