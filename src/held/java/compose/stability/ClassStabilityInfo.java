/*
 * Joins the property and class info providers and adds getters for a type table, class info,
 * property info and stability marker.
 */
package compose.stability;

import metadata.ClassInfoProvider;
import metadata.PropertyInfoProvider;
import types.TypeTable;
import info.ClassInfo;
import info.PropertyInfo;

public interface ClassStabilityInfo extends PropertyInfoProvider, ClassInfoProvider {
  TypeTable getTypeTable();

  ClassInfo getClassInfo();

  PropertyInfo getPropertyInfo();

  StabilityMarker getStabilityMarker();
}
