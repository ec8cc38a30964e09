/*
 * Checks that PolygonMorph pairs cubics so that the first side of each pair traces the source
 * polygon and the second side traces the target, whichever has more corners. check splits the
 * pairs into the two sides. assertCoversOutline then requires each side to form a closed chain
 * that lies on its outline and passes through every vertex.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PolygonMorphTest {
    /**
     * Vertices are flat x, y pairs in counter-clockwise order; with four corners against three,
     * the morph must match unequal corner counts.
     */
    private static final float[] SQUARE = {1F, 1F, -1F, 1F, -1F, -1F, 1F, -1F};
    private static final float[] TRIANGLE = {0F, 2F, -2F, -1F, 2F, -1F};

    /** The side's cubics chain end to start, close the loop, lie on the outline and pass every vertex. */
    private static void assertCoversOutline(List<CubicCurve> cubics, float[] vertices) {
        for (int i = 0; i < cubics.size(); i++) {
            // The modulo pairs the last cubic with the first, so the joint that closes the loop is
            // checked as well.
            float[] p = cubics.get(i).points, next = cubics.get((i + 1) % cubics.size()).points;
            assertEquals(p[6], next[0], 1e-4F);
            assertEquals(p[7], next[1], 1e-4F);
            // Only each cubic's start point is tested here; each end equals the next start, so
            // every endpoint ends up checked.
            assertTrue(onOutline(p[0], p[1], vertices));
        }
        for (int v = 0; v < vertices.length; v += 2) {
            boolean found = false;
            for (CubicCurve cubic : cubics) {
                found |= Math.abs(cubic.points[0] - vertices[v]) < 1e-4F && Math.abs(cubic.points[1] - vertices[v + 1]) < 1e-4F;
            }
            assertTrue("vertex " + v / 2, found);
        }
    }

    /**
     * A point is on the outline if, for some edge a→b, the cross product is near zero (collinear)
     * and the dot product lies between 0 and the edge's squared length (between the ends). For
     * example, (0, 1) on the square's top edge from (1, 1) to (-1, 1) gives cross 0, dot 2 and
     * squared length 4.
     */
    private static boolean onOutline(float x, float y, float[] v) {
        for (int i = 0; i < v.length; i += 2) {
            float ax = v[i], ay = v[i + 1], bx = v[(i + 2) % v.length], by = v[(i + 3) % v.length];
            float cross = (bx - ax) * (y - ay) - (by - ay) * (x - ax);
            float dot = (x - ax) * (bx - ax) + (y - ay) * (by - ay);
            if (Math.abs(cross) < 1e-3F && dot >= -1e-3F && dot <= (bx - ax) * (bx - ax) + (by - ay) * (by - ay) + 1e-3F) {
                return true;
            }
        }
        return false;
    }

    private static void check(float[] from, float[] to) {
        PolygonMorph morph = new PolygonMorph(new ShapePolygon(from), new ShapePolygon(to));
        List<CubicCurve> start = new ArrayList<>(), end = new ArrayList<>();
        for (Object pair : morph.cubics) {
            start.add((CubicCurve) ((PairState) pair).first);
            end.add((CubicCurve) ((PairState) pair).second);
        }
        // Each corner needs at least one cubic, so the pair count must reach the larger corner
        // count: 4 for square and triangle.
        assertTrue(morph.cubics.size() >= Math.max(from.length, to.length) / 2);
        assertCoversOutline(start, from);
        assertCoversOutline(end, to);
    }

    @Test
    public void pairsCoverBothOutlinesWhicheverPolygonHasMoreCorners() {
        check(SQUARE, TRIANGLE);
        check(TRIANGLE, SQUARE);
    }
}
