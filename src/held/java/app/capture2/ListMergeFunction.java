package app.capture2;

import app.dashboard.repository.SittingsMapperFn;

import collect.CollectionUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Combines two lists in one of three ways, chosen by variant; left is the first argument and right
 * the second.
 */
public final class ListMergeFunction extends Mq.h_2 implements Function3 {
  public List left;
  public List right;

  public final int variant;

  public ListMergeFunction(int i, Continuation continuation, int i2) {
    super(i, continuation);
    this.variant = i2;
  }

  @Override // kotlin.jvm.functions.Function3
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    Unit unit = Unit.INSTANCE;
    int i = this.variant;
    Continuation continuation = (Continuation) obj3;
    List list = (List) obj2;
    List list2 = (List) obj;
    // Each call builds a new instance with the same variant, so this instance's fields are never
    // overwritten.
    switch (i) {
      case 0:
        ListMergeFunction listMergeFunction = new ListMergeFunction(3, continuation, 0);
        ((ListMergeFunction)listMergeFunction).left = list2;
        ((ListMergeFunction)listMergeFunction).right = list;
        return listMergeFunction.invokeSuspend(unit);
      case 1:
        ListMergeFunction listMergeFunction2 = new ListMergeFunction(3, continuation, 1);
        ((ListMergeFunction)listMergeFunction2).left = list2;
        ((ListMergeFunction)listMergeFunction2).right = list;
        return listMergeFunction2.invokeSuspend(unit);
      default:
        ListMergeFunction listMergeFunction3 = new ListMergeFunction(3, continuation, 2);
        ((ListMergeFunction)listMergeFunction3).left = list2;
        ((ListMergeFunction)listMergeFunction3).right = list;
        return listMergeFunction3.invokeSuspend(unit);
    }
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object result) {
    switch(variant) {
      case 0:
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(result);
        List list = this.left;
        List list2 = this.right;
        // Keeps the elements of right that are absent from left; left is turned into a set first
        // for lookup, so duplicates within right survive.
        return CollectionUtils.minus(list2, CollectionUtils.toSet((Iterable)list));
      case 1:
        Lq.a_2 coroutineSingletons2 = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(result);
        result = this.left;
        List listElement = (List)this.right;
        // Concatenates left then right with duplicates kept, then sorts with comparator 5.
        java.util.ArrayList arrayList = new java.util.ArrayList();
        arrayList.addAll(((java.util.Collection)result));
        arrayList.addAll(listElement);
        return CollectionUtils.sortedWith(new SittingsMapperFn(5), arrayList);
      default:
        Lq.a_2 coroutineSingletons3 = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(result);
        result = this.left;
        List list3 = (List)this.right;
        // Same concatenation as variant 1, but sorted with comparator 6.
        return CollectionUtils.sortedWith(new SittingsMapperFn(6), CollectionUtils.plus((java.util.Collection)result, (Iterable)list3));
    }
  }
}
