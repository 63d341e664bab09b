/*
 * Represents a string resource as an id plus format arguments and a list of transforms, and
 * resolves it against a Context when asked. resolve formats the resource with arguments first
 * converted by EnumEntriesFactory.resolveArgs, while equals, hashCode and toString all cover the
 * same three fields, so instances act as value objects.
 */
package app.strings

import resolving.EnumEntriesFactory
import android.content.Context
import app.capture.dispatch.MiscHelpers
import hashing.StringFormatter

public class IdentifierResolvableString : ResolvableString {
    @JvmField
    val idRaw: Int
    @JvmField
    val args: List<Any>
    @JvmField
    val transforms: List<StringTransformer>

    constructor(id: Int, args: List<Any>, transforms: List<StringTransformer>) {
        this.idRaw = id
        this.args = args
        this.transforms = transforms
    }

    public override fun resolve(context: Context): String {
        // getString throws if idRaw names no string resource, and the resolved args must fit the
        // resource's format placeholders.
        val senses = context.getString(idRaw, *EnumEntriesFactory.resolveArgs(context, args))
        val iterator: Iterator<StringTransformer> = transforms.iterator()
        // Any transformation present ends in the thrown error
        if (iterator.hasNext()) {
            throw MiscHelpers.unexpectedElement(iterator)
        }
        return senses
    }

    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is IdentifierResolvableString) {
                return false
            }
            if (idRaw != (other as IdentifierResolvableString).idRaw)
                return false
            // Compares args and transforms by list equality, so instances built from distinct but
            // equal lists are equal.
            if (!args.equals(other.args))
                return false
            if (transforms != (other as IdentifierResolvableString).transforms)
                return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Starts from 31 times the id, folds args in through combineHash, then adds the
        // transforms' list hash.
        var base = 31 * idRaw
        return StringFormatter.combineHash(base, 31, args) + transforms.hashCode()
    }

    public override fun toString(): String {
        val result = StringBuilder("IdentifierResolvableString(id=")
        // Builds the prefix up to "transformations=", then passes it with the transform list and a
        // closing parenthesis to appendListAndGet.
        return MiscHelpers.appendListAndGet(
            result.append(idRaw).append(", args=").append(args).append(", transformations="),
            transforms,
            ")"
        )
    }
}
