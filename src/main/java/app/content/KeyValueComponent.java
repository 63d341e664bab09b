/*
 * Serializable contract for keyed components with a required flag and a JSON value. Polymorphic
 * subtypes are told apart by a JSON property named "component".
 */
package app.content;

import com.valviren.kmp.core.domain.models.userdetails.ProfilingField;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonClassDiscriminator;
import kotlinx.serialization.json.JsonElement;

@Serializable
@JsonClassDiscriminator(discriminator = "component")
public interface KeyValueComponent {

    boolean getIsRequired();

    String getKey();

    JsonElement getValue();

    ProfilingField.Companion Companion = ProfilingField.Companion;
}
