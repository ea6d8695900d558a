/*
 * Copies every element a CoverHelper yields, in iteration order, into a new ArrayList, then passes
 * that list to kotlin.collections.h_2.j and returns what it gives back.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CollectionUtils extends SequenceHelpers {
   @NotNull
   public static final List toList(@NotNull CoverHelper sequence) {
      ArrayList list = new ArrayList();
      Iterator iterator = sequence.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         list.add(element);
      }

      return kotlin.collections.h_2.j(list);
   }
}
