/*
 * Merges entered field values with the form state's stored fields and yields a result only when
 * every merged value is flagged explicit. invoke builds a fresh instance per call, copies the
 * three arguments into its fields and runs invokeSuspend once, which returns directly without
 * suspending. invokeSuspend filters out excluded keys, fills missing or blank entries from
 * non-blank stored values, then checks the explicit flag of each merged value.
 */
package checkout;

import android.support.v4.media.session.ThrowOnFailure;

import collections.CollectionUtils2;
import collections.MapFactory;

import app.coroutines2.SuspendLambda;

import fields.FieldValue;

import forms.FormState;

import intrinsics.CoroutineSingletons;

import reuse.ReuseOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import text.StringUtils;

public final class FieldMerger extends SuspendLambda implements Function4 {
   public Map fieldValues;
   public Set excludedKeys;
   public ReuseOption scope;
   public final FormState state;

   public FieldMerger(FormState state, Continuation continuation) {
      this.state = state;
      super(4, continuation);
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
      Map values = (Map) p0;
      Set excluded = (Set) p1;
      ReuseOption reuse = (ReuseOption) p2;
      Continuation continuation = (Continuation) p3;
      // A new instance per call keeps the arguments of separate invocations from overwriting each
      // other's fields.
      FieldMerger merger = new FieldMerger(this.state, continuation);
      merger.fieldValues = values;
      merger.excludedKeys = excluded;
      merger.scope = reuse;
      return merger.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ThrowOnFailure.check($result);
      Map values = this.fieldValues;
      Set excluded = this.excludedKeys;
      ReuseOption reuse = this.scope;
      LinkedHashMap defaults = this.state.fields;
      Map filtered = new LinkedHashMap<>();
      Iterator iterator = values.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // Keys in the excluded set are dropped before the stored values are applied, so a
         // non-blank stored value can still refill an excluded key.
         if (!excluded.contains(entry.getKey())) {
            filtered.put(entry.getKey(), entry.getValue());
         }
      }

      LinkedHashMap merged = MapFactory.toMutableMap(filtered);
      iterator = defaults.entrySet().iterator();

      // Missing or blank values are filled in from the form state's non-blank entries.
      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         FieldValue current = (FieldValue)merged.get(entry.getKey());
         String currentValue = current != null ? current.value : null;
         if (currentValue == null || StringUtils.isBlank(currentValue)) {
            CharSequence defaultValue = (CharSequence)entry.getValue();
            if (defaultValue != null && !StringUtils.isBlank(defaultValue)) {
               // Filled entries are created with the flag set to true, so only incoming values can
               // make the check below fail.
               merged.put(entry.getKey(), new FieldValue((String)entry.getValue(), true));
            }
         }

      }

      FetchCertificateContinuation formValues = new FetchCertificateContinuation(merged, reuse);
      Iterable mergedValues = merged.values();
      ArrayList explicitFlags = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(mergedValues, 10));

      for (FieldValue fieldValue : (Iterable<FieldValue>) mergedValues) {
         explicitFlags.add(Boolean.valueOf(fieldValue.explicit));
      }

      // The result is only handed out when every field is flagged.
      boolean allExplicit = true;
      Iterator flagIterator = explicitFlags.iterator();

      while(flagIterator.hasNext()) {
         if (!(Boolean)flagIterator.next()) {
            allExplicit = false;
            break;
         }
      }

      // Example: values {a → ("x", false)} with no stored field for a gives null, while values
      // whose flags are all true, or an empty merged map, return formValues.
      return allExplicit ? formValues : null;
   }
}
