/*
 * Any type that can supply one pair of strings through getPair.
 */
package app.talbefen;

import kotlin.Pair;

public interface ItemProvider {
    Pair<String, String> getPair();
}
