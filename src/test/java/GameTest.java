/*
 * Exercises the WTS program's menu, game, win and game-over windows by calling its static methods
 * and reading and writing its static fields. All tests share those fields, so each test sets up
 * the state it checks. The play helper builds a level from text rows and opens the game window on
 * it, and press and step then drive the player. The assert helpers recognise each window by its
 * close setting, its labels and the loaded sound clip.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the windows through their own listeners, on the event thread, from the project's root.
 * Levels are laid out as rows of text: the character at index x of row y is level[x][y].
 */
public class GameTest
{
    /**
     * Taco names indexed by code minus 4: code 4 is index 0, and code 7 is Signature.
     */
    static final String[] NAMES = {"Sonic Special", "Game n Eat", "Luigi's Lucky Taco", "Signature", "WAHpper", "Flamin' Hot Fire Flower"};
    /**
     * Icon names indexed by level code: 0 wall, 1 floor, 2 the player drawn facing down, 3 the
     * customer, and 4 to 9 the tacos.
     */
    static final String[] ICONS = {"wall", "floor", "down", "mario_front", "tacoBlue", "tacoGB", "tacoGreen", "tacoOG", "tacoPurple", "tacoRed"};

    @BeforeClass
    public static void start() throws Exception
    {
        // Runs once for all tests; the empty task waits until the event thread has run anything
        // main queued ahead of it.
        WTS.main(new String[0]);
        onEdt(() -> {});
    }

    @Test
    public void mainLoadsFontsAndOpensMenuWithItsSound() throws Exception
    {
        WTS.burrito = null;
        WTS.roboto = null;
        WTS.main(new String[0]);
        onEdt(() -> {});
        assertNotNull(WTS.burrito);
        assertNotNull(WTS.roboto);
        assertMenuShowing();
        assertEquals("img/title.png", icon((JLabel)panel(1).getComponent(0)));
    }

    @Test
    public void hoverSwapsHighlightIcons() throws Exception
    {
        onEdt(() -> {
            WTS.createAndShowMenu();
            JLabel play = (JLabel)WTS.bottomPanel.getComponent(0);
            JLabel help = (JLabel)WTS.bottomPanel.getComponent(2);
            mouse(play, MouseEvent.MOUSE_ENTERED);
            assertEquals("img/playHighlight.png", icon(play));
            mouse(play, MouseEvent.MOUSE_EXITED);
            assertEquals("img/playsmall.png", icon(play));
            mouse(help, MouseEvent.MOUSE_ENTERED);
            assertEquals("img/helpHighlight.png", icon(help));
            mouse(help, MouseEvent.MOUSE_EXITED);
            assertEquals("img/helpsmall.png", icon(help));
        });
    }

    @Test
    public void helpAsksDesktopAndKeepsMenuOpen() throws Exception
    {
        // The fallback message is required only where no browser can be opened; otherwise the test
        // just expects the menu to stay up.
        boolean canBrowse = Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            onEdt(() -> {
                WTS.createAndShowMenu();
                mouse((JLabel)WTS.bottomPanel.getComponent(2), MouseEvent.MOUSE_CLICKED);
            });
        }
        finally
        {
            System.setOut(console);
        }
        if(!canBrowse)
            assertTrue(out.toString(), out.toString().contains("oh noes"));
        assertMenuShowing();
    }

    @Test
    public void playOpensGameWithLevelOrderAndTacoList() throws Exception
    {
        onEdt(() -> {
            WTS.createAndShowMenu();
            JFrame menu = WTS.frame;
            WTS.level = null;
            // These are stale values, so the asserts below show that the click clears the held
            // tacos to six zeros and builds a new level.
            WTS.taco = new int[] {4,0,0,0,0,0};
            mouse((JLabel)WTS.bottomPanel.getComponent(0), MouseEvent.MOUSE_CLICKED);
            assertFalse(menu.isVisible());
            assertNotSame(menu, WTS.frame);
            assertTrue(WTS.frame.isVisible());
            assertEquals(JFrame.DO_NOTHING_ON_CLOSE, WTS.frame.getDefaultCloseOperation());
            assertArrayEquals(new int[6], WTS.taco);
            assertNotNull(WTS.level);
            // The order must already be ascending: sorting a copy in place must leave it equal to
            // the original.
            assertArrayEquals(WTS.sort(WTS.order.clone()), WTS.order);

            // Each cell shows its code's icon on a 44-pixel grid; cell 3,2 lies 132 pixels right
            // of cell 0,0 and 88 pixels below it.
            JLabel first = WTS.labelGrid[0][0];
            for(int x = 0; x < 15; x++)
            {
                for(int y = 0; y < 15; y++)
                {
                    JLabel cell = WTS.labelGrid[x][y];
                    assertEquals("cell " + x + "," + y, "img/" + ICONS[WTS.level[x][y]] + ".png", icon(cell));
                    assertEquals("column of " + x + "," + y, first.getX() + 44 * x, cell.getX());
                    assertEquals("row of " + x + "," + y, first.getY() + 44 * y, cell.getY());
                }
            }
            // This point lies 44 pixels below the last cell's top, taken in the bottom panel's
            // parent's coordinates. It must not fall below the panel's top, so the board and the
            // panel do not overlap.
            Point boardEnd = SwingUtilities.convertPoint(WTS.labelGrid[14][14], 0, 44, WTS.bottomPanel.getParent());
            assertTrue("board ends at " + boardEnd.y, boardEnd.y <= WTS.bottomPanel.getY());

            List<String> wanted = new ArrayList<>();
            // Zero slots are skipped and the rest are named in slot order: {0,0,0,0,4,7} must read
            // Sonic Special, Signature.
            for(int code : WTS.order)
                if(code != 0)
                    wanted.add(NAMES[code - 4]);
            assertEquals(String.join(", ", wanted), ((JLabel)WTS.bottomPanel.getComponent(1)).getText().trim());
            assertEquals("You have", ((JLabel)WTS.bottomPanel.getComponent(2)).getText().trim());

            JMenu list = ((JMenuBar)panel(0)).getMenu(0);
            assertEquals("List of Tacos", list.getText().trim());
            assertEquals(6, list.getItemCount());
            for(int i = 0; i < 6; i++)
                assertEquals(NAMES[i], list.getItem(i).getText());
        });
    }

    @Test
    public void arrowsMoveOverFloorAndTurnWhenBlocked() throws Exception
    {
        // A lap of floor round the grid's edge, walls inside, the customer at 1,1.
        String[] rows = new String[15];
        rows[0] = "P..............";
        rows[1] = ".M############.";
        for(int y = 2; y < 14; y++)
            rows[y] = ".#############.";
        rows[14] = "...............";
        play(rows);
        // Each side: the key along it, its step, and the key that turns toward the inside.
        int[][] sides = {{KeyEvent.VK_RIGHT, 1, 0, KeyEvent.VK_DOWN}, {KeyEvent.VK_DOWN, 0, 1, KeyEvent.VK_LEFT},
                         {KeyEvent.VK_LEFT, -1, 0, KeyEvent.VK_UP}, {KeyEvent.VK_UP, 0, -1, KeyEvent.VK_RIGHT}};
        // The player starts at P; 14 steps per side bring it back to 0,0 after four sides.
        int x = 0;
        int y = 0;
        for(int[] side : sides)
        {
            for(int i = 0; i < 14; i++)
            {
                x += side[1];
                y += side[2];
                step(side[0], x, y);
                // At i = 0, 6 and 12 the turn key is blocked, so the player stays put and only its
                // icon changes; at 1,0 the down key faces the customer.
                if(i % 6 == 0)
                    step(side[3], x, y);  // the customer or a wall
            }
            step(side[0], x, y);  // the grid's edge
        }
    }

    @Test
    public void steppingOnTacoAddsItsNameInCodeOrderOnce() throws Exception
    {
        String line = "P987654";
        String back = new StringBuilder(line).reverse().toString();
        // Two one-row layouts, then the same characters stacked in column 0, so P is at 0,0 in the
        // third and at 0,6 in the fourth.
        String[][] layouts = {{line}, {back}, line.split(""), back.split("")};
        int[] keys = {KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN, KeyEvent.VK_UP};
        for(int lap = 0; lap < 4; lap++)
        {
            play(layouts[lap]);
            for(int i = 0; i < 6; i++)
            {
                press(keys[lap]);
                // Presses collect codes from 9 downward, but the box lists held tacos in ascending
                // code order: after two presses it reads WAHpper, Flamin' Hot Fire Flower.
                List<String> held = List.of(NAMES).subList(5 - i, 6);
                onEdt(() -> assertEquals(String.join(", ", held), WTS.tacoBox.getText().trim()));
            }
            // lap ^ 1 swaps 0 with 1 and 2 with 3, giving the opposite key, so the player steps
            // back onto the emptied cell of code 5 and nothing is added twice.
            press(keys[lap ^ 1]);
            assertArrayEquals(new int[] {4,5,6,7,8,9}, WTS.taco);
            onEdt(() -> assertEquals(String.join(", ", NAMES), WTS.tacoBox.getText().trim()));
        }
    }

    @Test
    public void enterFacingCustomerServesOrder() throws Exception
    {
        int right = KeyEvent.VK_RIGHT;
        int left = KeyEvent.VK_LEFT;
        int up = KeyEvent.VK_UP;
        int down = KeyEvent.VK_DOWN;
        // After picking up 4 and 5, the customer at 2,1 is faced from above, the left, the right
        // and below; the odd rounds hold the wrong tacos.
        int[][] rounds = {{down}, {left, down, right}, {right, down, left}, {right, down, down, left, up}};
        for(int round = 0; round < 4; round++)
        {
            // Even rounds ask for exactly the 4 and 5 picked up; odd rounds ask for 6, which is
            // never on the board.
            WTS.order = round % 2 == 0 ? new int[] {0,0,0,0,4,5} : new int[] {0,0,0,0,4,6};
            play("P45.", "..M.", "....");
            JFrame game = WTS.frame;
            press(right);
            press(KeyEvent.VK_ENTER);  // facing a taco
            assertSame(game, WTS.frame);
            // Picks up taco 5 at 2,0, directly above the customer.
            press(right);
            // Round 3, for example, goes to 3,0, down to 3,2, left to 2,2, then up, which the
            // customer blocks, leaving the player facing it.
            for(int key : rounds[round])
                press(key);
            press(KeyEvent.VK_ENTER);
            if(round % 2 == 0)
                assertResult(game, "You Win!", "msk/wallelujah.wav");
            else
                assertResult(game, "Game Over!", "msk/smw_die.wav");
        }
    }

    @Test
    public void closingGameWinAndGameOverReturnsToMenu() throws Exception
    {
        onEdt(() -> {
            WTS.createAndShowMenu();
            // The game window's own close operation does nothing, so the return to the menu must
            // come from the program handling the closing event.
            mouse((JLabel)WTS.bottomPanel.getComponent(0), MouseEvent.MOUSE_CLICKED);
        });
        close();
        onEdt(WTS::createAndShowYouWin);
        close();
        onEdt(WTS::createAndShowGameOver);
        close();
    }

    static void close() throws Exception
    {
        JFrame closed = WTS.frame;
        onEdt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
        assertFalse(closed.isVisible());
        assertMenuShowing();
    }

    /**
     * Recognises the menu by its exit-on-close setting, its unhighlighted play and help icons, and
     * its music.
     */
    static void assertMenuShowing() throws Exception
    {
        onEdt(() -> {
            assertTrue(WTS.frame.isVisible());
            assertEquals(JFrame.EXIT_ON_CLOSE, WTS.frame.getDefaultCloseOperation());
            assertEquals("img/playsmall.png", icon((JLabel)WTS.bottomPanel.getComponent(0)));
            assertEquals("img/helpsmall.png", icon((JLabel)WTS.bottomPanel.getComponent(2)));
        });
        assertPlaying("msk/mexico.wav");
    }

    /**
     * The given game window must be hidden, and the first label in the new window's first panel
     * must carry the result text.
     */
    static void assertResult(JFrame game, String text, String sound) throws Exception
    {
        onEdt(() -> {
            assertFalse(game.isVisible());
            assertTrue(WTS.frame.isVisible());
            assertEquals(text, ((JLabel)panel(0).getComponent(0)).getText().trim());
        });
        assertPlaying(sound);
    }

    static void assertPlaying(String sound) throws Exception
    {
        // The clip holds no file name, so it is matched to the file by frame count, read from the
        // file's header relative to the working directory.
        int frames = AudioSystem.getAudioFileFormat(new File(sound)).getFrameLength();
        onEdt(() -> {
            assertNotNull("no clip for " + sound, WTS.clip);
            assertTrue(WTS.clip.isOpen());
            assertTrue(WTS.clip.isRunning());
            assertEquals(sound, frames, WTS.clip.getFrameLength());
        });
    }

    /** Opens the game window on the given rows, padded with wall, as the play click would. */
    static void play(String... rows) throws Exception
    {
        WTS.level = new int[15][15];
        for(int y = 0; y < rows.length; y++)
        {
            for(int x = 0; x < rows[y].length(); x++)
            {
                char c = rows[y].charAt(x);
                // A digit becomes its own value: the row "P45." gives codes 2, 4, 5 and 1 at x = 0
                // to 3.
                WTS.level[x][y] = c == '#' ? 0 : c == '.' ? 1 : c == 'P' ? 2 : c == 'M' ? 3 : c - '0';
                if(c == 'P')
                {
                    WTS.xCord = x;
                    WTS.yCord = y;
                }
            }
        }
        WTS.taco = new int[] {0,0,0,0,0,0};
        WTS.dir = 3;
        onEdt(() -> {
            WTS.frame.dispose();
            WTS.createAndShowGame(WTS.level);
        });
    }

    static void press(int key) throws Exception
    {
        // Calls keyPressed on each key listener of whichever frame is current when the task runs,
        // so no keyboard focus is needed.
        onEdt(() -> {
            for(KeyListener listener : WTS.frame.getKeyListeners())
                listener.keyPressed(new KeyEvent(WTS.frame, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** Presses an arrow key and checks where the player stands and which way it faces. */
    static void step(int key, int x, int y) throws Exception
    {
        // The start cell is kept so that, after a move, the cell left behind can be checked to
        // show floor again.
        int fromX = WTS.xCord;
        int fromY = WTS.yCord;
        press(key);
        String facing = key == KeyEvent.VK_UP ? "up" : key == KeyEvent.VK_DOWN ? "down" : key == KeyEvent.VK_LEFT ? "left" : "right";
        onEdt(() -> {
            assertEquals(facing + " x", x, WTS.xCord);
            assertEquals(facing + " y", y, WTS.yCord);
            assertEquals("img/" + facing + ".png", icon(WTS.labelGrid[x][y]));
            if(fromX != x || fromY != y)
                assertEquals("img/floor.png", icon(WTS.labelGrid[fromX][fromY]));
        });
    }

    /** One of the current window's content pane's children, in the order the program adds them. */
    static Container panel(int index)
    {
        return (Container)WTS.frame.getContentPane().getComponent(index);
    }

    static void mouse(JLabel label, int id)
    {
        label.dispatchEvent(new MouseEvent(label, id, 0, 0, 1, 1, 1, false));
    }

    static String icon(JLabel label)
    {
        // Paths such as img/floor.png are compared through the description, which ImageIcon's
        // file-name constructor sets to the path.
        return ((ImageIcon)label.getIcon()).getDescription();
    }

    static void onEdt(Runnable body) throws Exception
    {
        try
        {
            SwingUtilities.invokeAndWait(body);
        }
        catch(InvocationTargetException e)
        {
            // A failed assertion is an Error thrown in the task; unwrapping it lets JUnit report
            // it directly, while other causes stay wrapped.
            if(e.getCause() instanceof Error)
                throw (Error)e.getCause();
            throw e;
        }
    }
}
