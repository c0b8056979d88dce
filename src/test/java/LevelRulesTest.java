/*
 * Checks three WTS rules through direct calls: the generated map's pieces and connectivity, the
 * random order's size and codes, and in-place sorting. Each random result is sampled over 300
 * runs.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LevelRulesTest
{
    @Test
    public void mapMakerPlacesEachPieceOnceOnOneConnectedFloor()
    {
        for(int run = 0; run < 300; run++)
        {
            // mapMaker also stores the player's and the customer's coordinates on WTS, and these
            // must point at codes 2 and 3.
            int[][] map = WTS.mapMaker();
            assertEquals(2, map[WTS.xCord][WTS.yCord]);
            assertEquals(3, map[WTS.xCordCustomer][WTS.yCordCustomer]);
            int[] counts = new int[10];
            int open = 0;
            int[] start = null;
            for(int x = 0; x < 15; x++)
            {
                for(int y = 0; y < 15; y++)
                {
                    assertTrue("code " + map[x][y], map[x][y] >= 0 && map[x][y] <= 9);
                    counts[map[x][y]]++;
                    // Any open cell can seed the search; the last one scanned is used, and the
                    // player's cell guarantees that one exists.
                    if(map[x][y] != 0)
                    {
                        open++;
                        start = new int[] {x, y};
                    }
                }
            }
            // Walls and floor may appear any number of times; the player, the customer and each
            // taco code appear exactly once.
            for(int code = 2; code <= 9; code++)
                assertEquals("pieces of code " + code, 1, counts[code]);

            // A breadth-first search in four directions through every non-wall cell, tacos and
            // people included; the count reached equals the open count only if all open cells
            // connect.
            boolean[][] seen = new boolean[15][15];
            ArrayDeque<int[]> queue = new ArrayDeque<>();
            queue.add(start);
            seen[start[0]][start[1]] = true;
            int reached = 0;
            while(!queue.isEmpty())
            {
                int[] cell = queue.poll();
                reached++;
                for(int[] step : new int[][] {{1,0},{-1,0},{0,1},{0,-1}})
                {
                    int x = cell[0] + step[0];
                    int y = cell[1] + step[1];
                    if(x >= 0 && y >= 0 && x < 15 && y < 15 && map[x][y] != 0 && !seen[x][y])
                    {
                        seen[x][y] = true;
                        queue.add(new int[] {x, y});
                    }
                }
            }
            assertEquals("open cells reachable from one another", open, reached);
        }
    }

    @Test
    public void generateOrderPicksTwoToSixDistinctTacos()
    {
        Set<Integer> sizes = new HashSet<>();
        for(int run = 0; run < 300; run++)
        {
            WTS.order = new int[] {0,0,0,0,0,0};
            WTS.generateOrder();
            int size = 0;
            // The order's size is its run of leading non-zero slots: {5,9,4,0,0,0} gives 3, and
            // every later slot must be 0.
            while(size < 6 && WTS.order[size] != 0)
                size++;
            sizes.add(size);
            Set<Integer> codes = new HashSet<>();
            for(int i = 0; i < 6; i++)
            {
                if(i < size)
                {
                    assertTrue("code " + WTS.order[i], WTS.order[i] >= 4 && WTS.order[i] <= 9);
                    assertTrue("repeated " + WTS.order[i], codes.add(WTS.order[i]));
                }
                else
                    assertEquals("slot " + i, 0, WTS.order[i]);
            }
        }
        // Over the 300 runs every size from 2 to 6 must turn up, and no other size may.
        assertEquals(Set.of(2, 3, 4, 5, 6), sizes);
    }

    @Test
    public void sortOrdersAscendingInPlace()
    {
        int[] codes = {9,8,7,6,4,0};
        assertSame(codes, WTS.sort(codes));
        assertArrayEquals(new int[] {0,4,6,7,8,9}, codes);
    }
}
