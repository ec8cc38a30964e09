/*
 * Pairs the cubic segments of two polygons so that each pair spans the same stretch of outline,
 * ready for morphing one shape into the other. Both polygons are measured around their centers and
 * their corner features are matched. The matched progress values form a mapping between start and
 * end progress. The end shape is then rotated so its progress zero lines up with the start's zero.
 * Both segment lists are walked together, cutting whichever segment reaches further, so each
 * PairState(start cubic, end cubic) in cubics covers one shared interval.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

public final class PolygonMorph {
   public final ArrayList cubics;

   public PolygonMorph(ShapePolygon start, ShapePolygon end) {
      PolygonShape startShape = PolygonShape.measure(new Point2(start.centerX, start.centerY), start);
      PolygonShape endShape = PolygonShape.measure(new Point2(end.centerX, end.centerY), end);
      List startFeatures = startShape.features;
      List endFeatures = endShape.features;
      startFeatures.getClass();
      endFeatures.getClass();
      ListBuilder startBuilder = CollectionUtils.newBuilder();
      int startCount = startFeatures.size();

      // Only corner features take part in matching; other features are skipped.
      for(int index = 0; index < startCount; ++index) {
         if (((ProgressPoint)startFeatures.get(index)).feature instanceof CornerMarker) {
            startBuilder.add(startFeatures.get(index));
         }
      }

      ListBuilder startCorners = CollectionUtils.build(startBuilder);
      ListBuilder endBuilder = CollectionUtils.newBuilder();
      int endCount = endFeatures.size();

      for(int index = 0; index < endCount; ++index) {
         if (((ProgressPoint)endFeatures.get(index)).feature instanceof CornerMarker) {
            endBuilder.add(endFeatures.get(index));
         }
      }

      ListBuilder endCorners = CollectionUtils.build(endBuilder);
      PairState matched;
      // Alignment always takes the shorter corner list first, and its result replaces the longer
      // list. This keeps start-side points in first and end-side points in second, with equal
      // counts.
      if (startCorners.size() > endCorners.size()) {
         ArrayList aligned = ListSplitter.align(endCorners, startCorners);
         matched = new PairState(aligned, endCorners);
      } else {
         ArrayList aligned = ListSplitter.align(startCorners, endCorners);
         matched = new PairState(startCorners, aligned);
      }

      List firstList = (List)matched.first;
      List secondList = (List)matched.second;
      ListBuilder pairBuilder = CollectionUtils.newBuilder();
      int pairCount = firstList.size();

      // The loop stops at the end of the shorter list and pairs start progress with end progress
      // index by index.
      for(int index = 0; index < pairCount && index != secondList.size(); ++index) {
         Float from = ((ProgressPoint)firstList.get(index)).progress;
         Float to = ((ProgressPoint)secondList.get(index)).progress;
         pairBuilder.add(new PairState(from, to));
      }

      ListBuilder pairs = CollectionUtils.build(pairBuilder);
      PairState[] pairArray = (PairState[])pairs.toArray(new PairState[0]);
      Bounds mapper = new Bounds(Arrays.copyOf(pairArray, pairArray.length));
      FloatArrayBuilder source = mapper.source;
      FloatArrayBuilder target = mapper.target;
      // cutPoint is the end-shape progress that the mapping sends start progress 0 to; any value
      // outside [0, 1] aborts.
      float cutPoint = Interpolators.map(source, target, 0.0F);
      ArrayList endSegments = endShape.segments;
      if (!(0.0F <= cutPoint) || !(cutPoint <= 1.0F)) {
         ErrorChecks.fail("Cutting point is expected to be between 0 and 1");
         throw null;
      }

      // rotate the end shape so that its outline starts at the cutting point
      if (!(cutPoint < 0.0001F)) {
         // Values below 0.0001 count as zero and skip the rotation. The scan finds the first
         // segment whose progress range contains cutPoint and leaves its position in cutIndex, or
         // -1 if none does.
         int segmentCount = endSegments.size();
         int cutIndex = 0;
         int scan = 0;

         while(true) {
            if (scan >= segmentCount) {
               cutIndex = -1;
               break;
            }

            MeasuredSegment segment = (MeasuredSegment)endSegments.get(scan);
            ++scan;
            float segmentStart = segment.startProgress;
            if (cutPoint <= segment.endProgress && segmentStart <= cutPoint) {
               break;
            }

            ++cutIndex;
         }

         // The rotated outline begins with the part after the cut, continues through the following
         // segments with wraparound, and ends with the part before the cut. With four segments and
         // cutIndex 2 the order is the tail of 2, then 3, 0, 1, then the head of 2.
         CubicCurve[] head = new CubicCurve[1];
         PairState split = ((MeasuredSegment)endSegments.get(cutIndex)).cutAt(cutPoint);
         MeasuredSegment before = (MeasuredSegment)split.first;
         head[0] = ((MeasuredSegment)split.second).cubic;
         ArrayList rotated = CollectionsKt.arrayListOf(head);
         int rotatedCount = endSegments.size();

         for(int index = 1; index < rotatedCount; ++index) {
            rotated.add(((MeasuredSegment)endSegments.get((index + cutIndex) % endSegments.size())).cubic);
         }

         rotated.add(before.cubic);
         // The boundaries hold 0, then each segment end shifted back by cutPoint modulo 1, then 1.
         // With cutPoint 0.3, an end at 0.5 becomes 0.2 and an end at 0.1 becomes 0.8.
         FloatArrayBuilder outline = new FloatArrayBuilder(endSegments.size() + 2);
         int outlineCount = endSegments.size() + 2;

         for(int index = 0; index < outlineCount; ++index) {
            float progress;
            if (index == 0) {
               progress = 0.0F;
            } else if (index == endSegments.size() + 1) {
               progress = 1.0F;
            } else {
               progress = MathUtils.positiveMod(((MeasuredSegment)endSegments.get((cutIndex + index - 1) % endSegments.size())).endProgress - cutPoint, 1.0F);
            }

            outline.add(progress);
         }

         ListBuilder shiftedBuilder = CollectionUtils.newBuilder();
         int featureCount = endFeatures.size();

         // Features shift by the same amount, so their progress stays consistent with the rotated
         // segments.
         for(int index = 0; index < featureCount; ++index) {
            shiftedBuilder.add(new ProgressPoint(MathUtils.positiveMod(((ProgressPoint)endFeatures.get(index)).progress - cutPoint, 1.0F), ((ProgressPoint)endFeatures.get(index)).feature));
         }

         ListBuilder shifted = CollectionUtils.build(shiftedBuilder);
         endShape = new PolygonShape(endShape.measurer, shifted, rotated, outline);
      }

      ArrayList result = new ArrayList();
      MeasuredSegment startSegment = (MeasuredSegment)CollectionUtils.getOrNull(0, startShape);
      MeasuredSegment endSegment = (MeasuredSegment)CollectionUtils.getOrNull(0, endShape);
      int endIndex = 1;
      int startIndex = 1;

      // Each pass compares the next boundaries in start progress. The end boundary is first
      // unrotated by adding cutPoint, then mapped from target to source. The last segment on each
      // side uses 1, so rounding cannot leave a sliver.
      while(startSegment != null && endSegment != null) {
         float startLimit;
         if (startIndex == startShape.segments.size()) {
            startLimit = 1.0F;
         } else {
            startLimit = startSegment.endProgress;
         }

         float endLimit;
         if (endIndex == endShape.segments.size()) {
            endLimit = 1.0F;
         } else {
            endLimit = Interpolators.map(target, source, MathUtils.positiveMod(endSegment.endProgress + cutPoint, 1.0F));
         }

         float min = Math.min(startLimit, endLimit);
         float tolerance = 1.0E-6F + min;
         PairState startSplit;
         // A side whose limit exceeds min by more than 1e-6 is cut at min. Otherwise its whole
         // segment is used and the next one fetched, so boundaries within the tolerance advance
         // both sides together.
         if (startLimit > tolerance) {
            startSplit = startSegment.cutAt(min);
         } else {
            Object next = CollectionUtils.getOrNull(startIndex, startShape);
            startSplit = new PairState(startSegment, next);
            ++startIndex;
         }

         MeasuredSegment startPiece = (MeasuredSegment)startSplit.first;
         startSegment = (MeasuredSegment)startSplit.second;
         PairState endSplit;
         if (endLimit > tolerance) {
            // On the end side, min is mapped back to end progress and shifted by cutPoint into the
            // rotated frame before cutting.
            endSplit = endSegment.cutAt(MathUtils.positiveMod(Interpolators.map(source, target, min) - cutPoint, 1.0F));
         } else {
            Object next = CollectionUtils.getOrNull(endIndex, endShape);
            endSplit = new PairState(endSegment, next);
            ++endIndex;
         }

         MeasuredSegment endPiece = (MeasuredSegment)endSplit.first;
         endSegment = (MeasuredSegment)endSplit.second;
         CubicCurve startCubic = startPiece.cubic;
         CubicCurve endCubic = endPiece.cubic;
         result.add(new PairState(startCubic, endCubic));
      }

      // Both lists must run out on the same pass; a leftover segment on either side aborts.
      if (startSegment != null || endSegment != null) {
         ErrorChecks.fail("Expected both Polygon's Cubic to be fully matched");
         throw null;
      }

      this.cubics = result;
   }
}
