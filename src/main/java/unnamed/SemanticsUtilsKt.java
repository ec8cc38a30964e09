/*
 * Helpers that turn semantics-tree nodes into accessibility facts: whether a node merges, carries
 * a toggle or selection state, has a state description (on/off, selected, percent, empty), or
 * counts as labeled. getStateDescription and getInfoText supply the label parts that isScreenReaderFocusable
 * combines with hasNoFocusableParent, which walks children and ancestors. The coerceIn* helpers
 * clamp a value into a closed range, and getStateDescription uses the int one to bound
 * percentages. rangeUntil and reverseProgression build IntRange and IntProgression values.
 */
package unnamed;

import android.content.res.Resources;

import com.velsatix.cliplark.R;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SemanticsUtilsKt {
   
   /**
    * Clamps value into [min, max] and throws IllegalArgumentException when min > max; an equal pair clamps
    * every value to that one number.
    */
   public static double coerceInDouble(double value, double min, double max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }
      return value < min ? min : value > max ? max : value;
   }
   
   public static float coerceInFloat(float value, float min, float max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }
      return value < min ? min : value > max ? max : value;
   }
   
   /**
    * Same clamp for ints, e.g. coerceInInt(150, 1, 99) returns 99 and coerceInInt(-5, 1, 99)
    * returns 1.
    */
   public static int coerceInInt(int value, int min, int max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }
      return value < min ? min : value > max ? max : value;
   }
   
   public static long coerceInLong(long value, long min, long max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }
      return value < min ? min : value > max ? max : value;
   }
   
   /**
    * Reads the merged data rather than the node's own data, so the answer reflects
    * MergeDescendants as seen after merging.
    */
   public static final boolean isNotMergeable(SemanticsNode semanticsNode) {
      return !semanticsNode.getMergedData().config.contains(SemanticsProperties.MergeDescendants);
   }
   
   /**
    * True when a Selected value is present and the Range type is not 4; otherwise true only when a
    * ToggleState is set. For example, Selected=false with no Range gives true even without a
    * toggle state.
    */
   public static final boolean hasToggleState(SemanticsNode semanticsNode) {
      ToggleableState toggleState = (ToggleableState) semanticsNode.data.config.getOrNull(SemanticsProperties.ToggleState);
      SemanticsConfiguration configuration = semanticsNode.data.config;
      RangeInfo role = (RangeInfo) configuration.getOrNull(SemanticsProperties.Range);
      boolean hasState = toggleState != null;
      Boolean selected = (Boolean) configuration.getOrNull(SemanticsProperties.Selected);
      if (selected != null && (role == null || role.type != 4)) {
         return true;
      }
      return hasState;
   }
   
   /**
    * Starts from the content description and fills it only while it is still null, so the first
    * matching source wins: toggle state, then selection, then progress.
    */
   public static final String getStateDescription(SemanticsNode semanticsNode, Resources resources) {
      SemanticsData data = semanticsNode.data;
      String description = (String) data.config.getOrNull(SemanticsProperties.ContentDescription);
      String result;
      boolean booleanValue;
      SemanticsConfiguration config = data.config;
      ToggleableState toggleState = (ToggleableState) config.getOrNull(SemanticsProperties.ToggleState);
      RangeInfo role = (RangeInfo) config.getOrNull(SemanticsProperties.Range);
      if (toggleState != null) {
         int ordinal = toggleState.ordinal();
         // The on and off strings are used only when the Range type is 2, but indeterminate is
         // used for any node.
         if (ordinal == 0) {
            if (role != null && role.type == 2 && description == null) {
               description = resources.getString(R.string.state_on);
            }
         } else if (ordinal == 1) {
            if (role != null && role.type == 2 && description == null) {
               description = resources.getString(R.string.state_off);
            }
         } else if (ordinal == 2) {
            if (description == null) {
               description = resources.getString(R.string.indeterminate);
            }
         } else {
            Unreachable.fail();
            return null;
         }
      }
      Boolean selected = (Boolean) config.getOrNull(SemanticsProperties.Selected);
      if (selected != null) {
         booleanValue = selected;
         if ((role == null || role.type != 4) && description == null) {
            description = booleanValue ? resources.getString(R.string.selected) : resources.getString(R.string.not_selected);
         }
      }
      ProgressInfo progress = (ProgressInfo) config.getOrNull(SemanticsProperties.ProgressBarRange);
      if (progress != null) {
         if (progress != ProgressInfo.INDETERMINATE) {
            if (description == null) {
               float max = progress.range.max;
               // A max of 0 gives a fraction of 0 instead of dividing by zero; the fraction is
               // then clamped to [0, 1].
               float fraction = (max - 0.0f == 0.0f) ? 0.0f : (progress.current - 0.0f) / (max - 0.0f);
               if (fraction < 0.0f) {
                  fraction = 0.0f;
               }
               if (fraction > 1.0f) {
                  fraction = 1.0f;
               }
               // Only exact 0 and 1 map to 0% and 100%; everything between is rounded and clamped
               // to 1..99. So 0.004 rounds to 0 but reads 1%, and 0.996 rounds to 100 but reads
               // 99%.
               description = resources.getString(R.string.template_percent, Integer.valueOf((fraction == 0.0f ? 0 : (fraction == 1.0f ? 100 : coerceInInt(Math.round(fraction * 100.0f), 1, 99)))));
            }
         } else if (description == null) {
            description = resources.getString(R.string.in_progress);
         }
      }
      SemanticsPropertyKey semanticsPropertyKey = SemanticsProperties.EditableText;
      // For nodes with EditableText the result is only the empty-state string or null, so any
      // description picked above is not returned.
      if (config.contains(semanticsPropertyKey)) {
         // An editable field is described as empty only when the merged node has no text at all
         SemanticsConfiguration mergedConfig = new SemanticsNode(semanticsNode.id, true, semanticsNode.layoutNode, data).getMergedData().config;
         Collection collection = (Collection) mergedConfig.getOrNull(SemanticsProperties.Text);
         boolean isEmpty = (collection == null || collection.isEmpty());
         if (isEmpty) {
            collection = (Collection) mergedConfig.getOrNull(SemanticsProperties.Roles);
            if (collection == null) {
               isEmpty = true;
            } else {
               isEmpty = collection.isEmpty();
            }
         }
         if (isEmpty) {
            CharSequence charSequence = (CharSequence) mergedConfig.getOrNull(semanticsPropertyKey);
            if (charSequence == null) {
               booleanValue = true;
            } else {
               booleanValue = (charSequence.length() == 0);
            }
            result = booleanValue ? resources.getString(R.string.state_empty) : null;
         } else {
            result = null;
         }
      } else {
         result = description;
      }
      return result;
   }
   
   /**
    * Returns the EditableText value when it is non-null, and otherwise the first entry of Roles,
    * or null when neither exists.
    */
   public static final SemanticsRole getInfoText(SemanticsNode semanticsNode) {
      SemanticsRole editableText = (SemanticsRole) semanticsNode.data.config.getOrNull(SemanticsProperties.EditableText);
      List list = (List) semanticsNode.data.config.getOrNull(SemanticsProperties.Roles);
      SemanticsRole firstRole = list != null ? (SemanticsRole) CollectionsKt.first(list) : null;
      if (editableText == null) {
         return firstRole;
      }
      return editableText;
   }
   
   /**
    * Hidden nodes give false and merge roots give true. Otherwise the result is false when the
    * node has no text, no getInfoText value, no state description and no toggle state, or when
    * hasNoFocusableParent is false; it is true only when some label part exists and
    * hasNoFocusableParent holds.
    */
   public static final boolean isScreenReaderFocusable(SemanticsNode semanticsNode, Resources resources) {
      if (NodeVisibility.isHidden(semanticsNode)) {
         return false;
      }
      SemanticsData data = semanticsNode.data;
      if (data.isMergeRoot) {
         return true;
      }
      List list = (List) data.config.getOrNull(SemanticsProperties.Text);
      return !((list != null ? (String) CollectionsKt.first(list) : null) == null && getInfoText(semanticsNode) == null && getStateDescription(semanticsNode, resources) == null && !hasToggleState(semanticsNode) || !hasNoFocusableParent(semanticsNode));
   }
   
   /**
    * False for a node that merges semantics itself, and false if any collected child fails
    * isAcceptableChild. Otherwise the node is true only when no ancestor layout node is a merge
    * root.
    */
   public static final boolean hasNoFocusableParent(SemanticsNode semanticsNode) {
      if (semanticsNode.isMergingSemantics()) {
         return false;
      }
      // Collects the node's children with the argument 4.
      List collectChildren = SemanticsNode.collectChildren(4, semanticsNode);
      int size = collectChildren.size();
      for (int i = 0; i < size; i++) {
         if (!ChildSemantics.isAcceptableChild((SemanticsNode) collectChildren.get(i))) {
            return false;
         }
      }
      // Look for an ancestor that merges its descendants' semantics
      Owner parent = semanticsNode.layoutNode.getParent();
      while (parent != null) {
         SemanticsData semanticsData = parent.getSemanticsData();
         if (semanticsData != null && semanticsData.isMergeRoot) {
            break;
         }
         parent = parent.getParent();
      }
      return parent == null;
   }
   
   public static IntProgression reverseProgression(IntRange intRange) {
      intRange.getClass();
      // The getClass call fails fast on a null range. The result keeps the same first and last,
      // with a step of 2 or -2 signed like the range's step.
      return new IntProgression(intRange.first, intRange.last, intRange.step > 0 ? 2 : -2);
   }
   
   /**
    * Builds the half-open range start until end, e.g. (3, 6) gives 3..5. An end of Integer.MIN_VALUE
    * returns EMPTY because end - 1 would overflow.
    */
   public static IntRange rangeUntil(int start, int end) {
      if (end <= Integer.MIN_VALUE) {
         return IntRange.EMPTY;
      }
      return new IntRange(start, end - 1, 1);
   }
}
