/*
 * Implements SchemaProvider with a public module set that starts empty, and answers defaultSchema
 * with the result of a static helper call.
 */
package app.install;

import java.util.HashSet;

import layout.IncludedLayouts;

import org.slf4j.helpers.m_2;

import schema.SchemaProvider;

public final class ModuleRegistry implements SchemaProvider {
    public final HashSet modules = new HashSet();

    @Override
    public final IncludedLayouts defaultSchema() {
        return m_2.m();
    }
}
