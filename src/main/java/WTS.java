/*
 * Runs a small grid game in Swing: a menu window leads to a game window drawn from a randomly
 * carved 15 by 15 map, and closing a game or end window reopens the menu. The methods share state
 * through static fields. frame holds the window most recently built, level and labelGrid hold the
 * map codes and the labels drawn for them, order holds the requested taco codes, and clip holds
 * the playing sound. Starting a game needs mapMaker, a reset of order, generateOrder and sort to
 * run before createAndShowGame, because the game window reads level and order while it is built.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Random;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Every member is static, so each method reads and writes the same shared fields; the shown code
 * never creates an instance.
 */
public class WTS
{
    /**
     * Player's grid position as set by mapMaker, used as level[xCord][yCord]; the first index runs
     * across a displayed row and the second down the rows.
     */
    public static int xCord; 
    public static int yCord;
    /**
     * Customer's position, in the same [x][y] order as the player's.
     */
    public static int xCordCustomer;
    public static int yCordCustomer;
    public static int dir = 3; //1 is up, 2 is right, 3 is down, 4 is left
    /**
     * Requested taco codes 4 to 9 in up to six slots, with 0 marking an empty slot; after the play
     * click it is sorted, so the empty slots come first.
     */
    public static int[] order = {0,0,0,0,0,0};
    /**
     * Reset to six zeros each time a game starts from the menu.
     */
    public static int[] taco = {0,0,0,0,0,0};
    /**
     * Current map from mapMaker: 0 wall, 1 floor, 2 player, 3 customer, and 4 to 9 one taco of
     * each kind.
     */
    public static int[][] level;
    /**
     * Each screen method assigns a new window here, and the window listeners dispose whatever it
     * holds when their window closes.
     */
    public static JFrame frame;
    public static JPanel bottomPanel;
    public static JLabel tacoBox;
    /**
     * Labels drawn for level, indexed the same way, so labelGrid[x][y] shows level[x][y].
     */
    public static JLabel[][] labelGrid;
    public static Random RNG = new Random();
    /**
     * Reused by main for each font file in turn.
     */
    public static InputStream stream;
    /**
     * Loaded in main and used by the game and end screens to derive sized fonts; they stay null if
     * loading fails.
     */
    public static Font burrito;
    public static Font roboto;
    /**
     * Sound currently loaded, or null when none is; music and stopMusic are the only methods that
     * assign it.
     */
    public static Clip clip;
    
    /**
     * Picks a file by song number (0, 1 or 2, as the menu, win and game-over screens pass), stops
     * any sound already playing, then opens and starts a new clip. Any failure while reading or
     * opening ends with clip null, so no half-opened clip is kept.
     */
    public static void music(int song)
    {
        String sound = "";
        
        if(song == 0)
            sound = "msk/mexico.wav";
        else if(song == 1)
            sound = "msk/wallelujah.wav";
        else if(song == 2)
            sound = "msk/smw_die.wav";
        
        File file = new File(sound);
        
        // Stopping first keeps a single clip alive; assigning clip without this would leave the
        // old clip playing with nothing left to stop it.
        stopMusic();
        // The clip reads the whole sound when it opens, so the file is closed after the try.
        try (AudioInputStream inputStream = AudioSystem.getAudioInputStream(file))
        {
            clip = AudioSystem.getClip();
            clip.open(inputStream);
            // start returns at once and the sound plays in the background, so the caller goes on
            // building its window.
            clip.start();
        } 
        catch (Exception e) 
        {
            // Closes a clip that was obtained but failed to open, and clears the field.
            stopMusic();
        }
    }
    
    /**
     * Setting clip to null after closing makes a second call do nothing, which music relies on
     * since it may call this both before and after loading.
     */
    public static void stopMusic()
    {
        if(clip != null)
        {
            clip.stop();
            clip.close();
            clip = null;
        }
    }
    
    
    /**
     * Carves floor into an all-wall 15 by 15 grid with a random walk made of straight runs, then
     * places the player, the customer and the six tacos on distinct floor cells. As a side effect
     * it writes xCord, yCord, xCordCustomer and yCordCustomer.
     */
    public static int[][] mapMaker()
    {
        int dimension = 15;
        int pitIterations = 50;
        // Run length cap from 2 to 4, since nextInt(3) gives 0 to 2.
        int maxPitSize = RNG.nextInt(3) + 2;
        int[][] map = new int[dimension][dimension];
        int currentXPos = RNG.nextInt(dimension);
        int currentYPos = RNG.nextInt(dimension);
        // The four unit steps, each as {dx, dy}.
        int[][] possibleDirections = {{-1,0},{1,0},{0,-1},{0,1}};
        // Starts at {0,0}, which no real step equals or reverses, so the first run may head any
        // way.
        int[] previousDirection = new int[2];
        int[] currentDirection = new int[2];
        
        while(pitIterations > 0)
        {
            do
            {
                // Rerolls until the step is neither the previous step nor its reverse, so each
                // counted run turns by a right angle; after {1,0}, only {0,-1} or {0,1} pass.
                currentDirection = possibleDirections[RNG.nextInt(possibleDirections.length)];
            }
            while((currentDirection[0] == previousDirection[0]*-1 && currentDirection[1] == previousDirection[1]*-1)||(currentDirection[0] == previousDirection[0] && currentDirection[1] == previousDirection[1]));
            
            // Target run length from 1 to maxPitSize.
            int desiredPitSize = RNG.nextInt(maxPitSize)+1;
            int currentPitSize = 0;
            // Stops at the target length or when the next step would leave the grid, for example
            // at currentXPos 0 heading {-1,0}; the walker therefore stays within 0 to 14 on both
            // axes.
            while(currentPitSize < desiredPitSize && ((currentXPos != 0 || currentDirection[0] != -1) && (currentYPos != 0 || currentDirection[1] != -1) && (currentXPos != dimension - 1 || currentDirection[0] != 1) && (currentYPos != dimension - 1 || currentDirection[1] != 1)))
            {
                // Marks the current cell and then moves, so the cell a run ends on is not marked
                // by that run.
                map[currentYPos][currentXPos] = 1;
                currentXPos += currentDirection[0];
                currentYPos += currentDirection[1];
                currentPitSize++;
                
            }
            
            // Only a run that reached the full cap counts toward the 50 and becomes the direction
            // to turn from. Shorter or edge-cut runs still carve cells and move the walker, and
            // then the loop tries again. With maxPitSize 3 and a roll of 2, two cells are carved
            // and nothing is counted.
            if(currentPitSize == maxPitSize)
            {
                previousDirection = currentDirection;
                pitIterations--;
            }
        }
        
        //place the player (2), the customer (3) and the tacos (4 to 9) on open floor
        
        boolean placedPlayer = false;
        // Each placement below rerolls random cells until it hits floor (1) and overwrites it, so
        // the player, the customer and the tacos never share a cell and never land on a wall.
        boolean placedCustomer = false;
        // Next taco code to place; the taco loop stops once code 9 is placed and this reaches 10.
        int tacoCode = 4;
        while(!placedPlayer)
        {
            // The chosen indices stay in the static player fields for use after the map is
            // returned.
            xCord = RNG.nextInt(dimension);
            yCord = RNG.nextInt(dimension);
            if(map[xCord][yCord] == 1)
            {
                map[xCord][yCord] = 2;
                placedPlayer = true;
            }
        }
        
        while(!placedCustomer)
        {
            xCordCustomer = RNG.nextInt(dimension);
            yCordCustomer = RNG.nextInt(dimension);
            if(map[xCordCustomer][yCordCustomer] == 1)
            {
                map[xCordCustomer][yCordCustomer] = 3;
                placedCustomer = true;
            }
        }
        
        // tacoCode runs from 4 to 9, one taco of each kind.
        while(tacoCode != 10)
        {
            int tacoX = RNG.nextInt(dimension);
            int tacoY = RNG.nextInt(dimension);
            
            if(map[tacoX][tacoY] == 1)
            {
              map[tacoX][tacoY] = tacoCode; 
              tacoCode++;
            }
        }
        
        // Cells the walk never carved stay 0 and are drawn as walls.
        return map;
    }
    
    /**
     * Bubble sort in place: each of length passes swaps every adjacent out-of-order pair, so the
     * argument itself is reordered and returned. For {7,0,5}, the first pass gives {0,5,7} and
     * later passes change nothing; an empty array comes back untouched.
     */
    public static int[] sort(int[] unsorted)
    {
        for(int i=0;i<unsorted.length;i++)
        {
            // The bound length-1 keeps h+1 inside the array.
            for(int h=0;h<unsorted.length-1;h++)
            {
                if(unsorted[h]>unsorted[h+1])
                {
                    int temp = unsorted[h+1];
                    unsorted[h+1] = unsorted[h];
                    unsorted[h] = temp;
                }
            }
        }
        
        return unsorted;
    }
    
    /**
     * Replaces the current window with a small game-over window and plays its sound. The old frame
     * is disposed before the field is reassigned.
     */
    public static void createAndShowGameOver() 
    {
        music(2);
        frame.dispose();
        
	try 
        {
            // Failures are ignored, so the window is built with whatever look and feel is already
            // set.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
	catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) 
        {
        }
        frame = new JFrame("Waluigi's Taco Stand 2");
        // DO_NOTHING_ON_CLOSE hands closing to the listener below, which disposes this window and
        // reopens the menu rather than ending the program.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                frame.dispose();
                createAndShowMenu();
            }
        });

	ImageIcon image = new ImageIcon("img/taco.png");
	frame.setIconImage(image.getImage());

        frame.setPreferredSize(new Dimension(230, 80));
        frame.setLocation(new Point(400,300));
        frame.setResizable(false);

	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
	frame.getContentPane().add(panel);
	panel.setSize(new Dimension(750, 700));
	panel.setBackground(Color.darkGray);

	JLabel result = new JLabel("  Game Over!");

        panel.add(result);
	// Derived from the font loaded in main, at 30 points.
	result.setFont(burrito.deriveFont((float)30));
        result.setForeground(Color.white);

        image = new ImageIcon("img/mario_die.gif");
        JLabel dead = new JLabel(image);
        dead.setSize(new Dimension(100, 100));
        panel.add(dead);
        
        JFrame.setDefaultLookAndFeelDecorated(false);
	// pack sizes the window from its preferred size of 230 by 80.
	frame.pack();
	frame.setVisible(true);

    }

    /**
     * Same layout and close behaviour as the game-over window, with the win sound and one of two
     * pictures.
     */
    public static void createAndShowYouWin() 
    {
        music(1);
        frame.dispose();
        //Create and set up the window.
        
	try 
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
	catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) 
        {
        }
        frame = new JFrame("Waluigi's Taco Stand 2");
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                frame.dispose();
                createAndShowMenu();
            }
        });

	ImageIcon image = new ImageIcon("img/taco.png");
	frame.setIconImage(image.getImage());

        frame.setPreferredSize(new Dimension(200, 80));
        frame.setLocation(new Point(400,300));
        frame.setResizable(false);

	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
	frame.getContentPane().add(panel);
	panel.setSize(new Dimension(700, 700));
	panel.setBackground(Color.darkGray);

	JLabel result = new JLabel("  You Win!");

        panel.add(result);
	result.setFont(burrito.deriveFont((float)30));
        result.setForeground(Color.white);

        // nextBoolean gives each picture an even chance.
        if(RNG.nextBoolean())
            image = new ImageIcon("img/mario_thumb.gif");
        else
            image = new ImageIcon("img/mario_clap.gif");
        JLabel picture = new JLabel(image);
        picture.setSize(new Dimension(100, 100));
        panel.add(picture);
        
        JFrame.setDefaultLookAndFeelDecorated(false);
	frame.pack();
	frame.setVisible(true);

    }
    
    // Main menu frame with the play and help buttons
    public static void createAndShowMenu() 
    {
        // Builds the start window with the menu sound. Its play label starts a new game and its
        // help label opens a web page in the system browser.
        music(0);
        //Create and set up the window.
        frame = new JFrame("Waluigi's Taco Stand 2");
        // Closing the menu ends the program, unlike the other windows, which return here.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(800,600));
        frame.setLocation(new Point(300,30));
        frame.setResizable(false);
        ImageIcon image = new ImageIcon("img/taco.png");
	frame.setIconImage(image.getImage());
        bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 5));
        frame.getContentPane().add(bottomPanel);
        bottomPanel.setSize(new Dimension(800,150));
        bottomPanel.setLocation(new Point(0,450));
        bottomPanel.setBackground(Color.black);
        
        image = new ImageIcon("img/playsmall.png");
        JLabel button = new JLabel (image);
        button.setSize(new Dimension(100, 300));
        button.setLocation(new Point(0,600));
        button.setHorizontalAlignment(SwingConstants.LEFT);
        // A JLabel with a mouse listener serves as the button; entering and leaving swap its icon
        // for the highlighted one and back.
        button.addMouseListener(new MouseAdapter() 
        {
          public void mouseClicked(MouseEvent e)
          {
              //close the menu frame on click
              JFrame root = (JFrame)SwingUtilities.getRoot((Component) e.getSource());
              // The clicked label's root is the menu frame, so this closes the menu before the
              // game window opens.
              root.dispose();
              //start game
              level = mapMaker();
              // Fresh arrays are needed before generateOrder, whose duplicate checks compare
              // against all six slots and would otherwise see the last game's codes.
              taco = new int[] {0,0,0,0,0,0};
              order = new int[] {0,0,0,0,0,0};
              generateOrder();
              // Sorting moves the zero slots first and the codes into ascending order, which fixes
              // the order in which the game window lists them.
              order = sort(order);
              createAndShowGame(level);
          }
          public void mouseEntered(MouseEvent e)
          {
            ImageIcon icon = new ImageIcon("img/playHighlight.png");
            button.setIcon(icon);
          }
          public void mouseExited(MouseEvent e)
          {
            ImageIcon icon = new ImageIcon("img/playsmall.png");
            button.setIcon(icon);
          }
        });
        bottomPanel.add(button);

        // A label of spaces pushes the help label away from the play label in the centred flow.
        JLabel blank = new JLabel ("                                                            ");
        bottomPanel.add(blank);
        
        image = new ImageIcon("img/helpsmall.png");
        JLabel help = new JLabel (image);
        help.setSize(new Dimension(100, 300));
        help.setLocation(new Point(0,600));
        help.setHorizontalAlignment(SwingConstants.RIGHT);
        help.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e)
            {
                try 
		{
                    // Any failure, such as a desktop without browse support, is caught and only
                    // printed.
                    Desktop.getDesktop().browse(new URI("http://www.taco-help.example/index.html"));
		} catch (Exception ez){System.out.println("oh noes");}
            }
            public void mouseEntered(MouseEvent e)
            {
                ImageIcon icon = new ImageIcon("img/helpHighlight.png");
                help.setIcon(icon);
            }
            public void mouseExited(MouseEvent e)
            {
                ImageIcon icon = new ImageIcon("img/helpsmall.png");
                help.setIcon(icon);
            }
        });
        bottomPanel.add(help);
        
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	frame.getContentPane().add(panel);
	panel.setSize(new Dimension(800, 400));
	panel.setBackground(Color.darkGray);
        
        image = new ImageIcon("img/title.png");
        JLabel title = new JLabel (image);
        title.setSize(new Dimension(100, 100));
        panel.add(title);
        
        // Affects frames created after this call; the end screens turn it off again.
        JFrame.setDefaultLookAndFeelDecorated(true);
        frame.pack();
        frame.setVisible(true);
    }
    
    //create the frame for the game, passes a map in to load in JLabel objects to represent map
    public static void createAndShowGame(int[][] currentLevel)
    {       
        // Builds the game window for currentLevel: a taco list menu at the bottom, a panel with
        // the order and held-taco text, and a 15 by 15 grid of 44-pixel image labels. It reads
        // order, so generateOrder and sort must run first, and it leaves the grid labels in
        // labelGrid and the held-taco label in tacoBox.
        try 
	{
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
	catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) 
	{
        }
	 //Create and set up the window.
        frame = new JFrame("Waluigi's Taco Stand 2");
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                frame.dispose();
                createAndShowMenu();
            }
        });
        
         
        frame.setPreferredSize(new Dimension(705,875));
        frame.setLocation(new Point(300,5));
        // Keyboard events reach this listener only while the frame has focus.
        frame.addKeyListener(new OwensFirstKeyListener());
        frame.setResizable(false);
        ImageIcon image = new ImageIcon("img/taco.png");
	frame.setIconImage(image.getImage());

        
        // BorderLayout lets the menu bar sit in SOUTH.
        frame.getContentPane().setLayout(new BorderLayout());
        JMenuBar menuBar= new JMenuBar();
        // Leading spaces push the menu title toward the middle of the 705-pixel bar.
        JMenu frameMenu = new JMenu("                                                                    List of Tacos");
        frameMenu.setOpaque(true);
        frameMenu.setPreferredSize(new Dimension(705,30));
        frameMenu.setFont(burrito.deriveFont((float)20));
        frameMenu.setBackground(Color.black);
        frameMenu.setForeground(Color.white);
        menuBar.add(frameMenu);
        
        // Six items, one per taco code 4 to 9, using the same images as the grid below.
        JMenuItem tacoBlue = new JMenuItem("Sonic Special",new ImageIcon("img/tacoBlue.png"));
        tacoBlue.setOpaque(true);
        tacoBlue.setBackground(Color.black);
        tacoBlue.setForeground(Color.white);
        tacoBlue.setFont(burrito.deriveFont((float)20));
        tacoBlue.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoBlue);
        
        JMenuItem tacoGB = new JMenuItem("Game n Eat",new ImageIcon("img/tacoGB.png"));
        tacoGB.setOpaque(true);
        tacoGB.setBackground(Color.black);
        tacoGB.setForeground(Color.white);
        tacoGB.setFont(burrito.deriveFont((float)20));
        tacoGB.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoGB);
        
        JMenuItem tacoGreen = new JMenuItem("Luigi's Lucky Taco",new ImageIcon("img/tacoGreen.png"));
        tacoGreen.setOpaque(true);
        tacoGreen.setBackground(Color.black);
        tacoGreen.setForeground(Color.white);
        tacoGreen.setFont(burrito.deriveFont((float)20));
        tacoGreen.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoGreen);
        
        JMenuItem tacoOG = new JMenuItem("Signature",new ImageIcon("img/tacoOG.png"));
        tacoOG.setOpaque(true);
        tacoOG.setBackground(Color.black);
        tacoOG.setForeground(Color.white);
        tacoOG.setFont(burrito.deriveFont((float)20));
        tacoOG.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoOG);
        
        JMenuItem tacoPurple = new JMenuItem("WAHpper",new ImageIcon("img/tacoPurple.png"));
        tacoPurple.setOpaque(true);
        tacoPurple.setBackground(Color.black);
        tacoPurple.setForeground(Color.white);
        tacoPurple.setFont(burrito.deriveFont((float)20));
        tacoPurple.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoPurple);
        
        JMenuItem tacoRed = new JMenuItem("Flamin' Hot Fire Flower",new ImageIcon("img/tacoRed.png"));
        tacoRed.setOpaque(true);
        tacoRed.setBackground(Color.black);
        tacoRed.setForeground(Color.white);
        tacoRed.setFont(burrito.deriveFont((float)20));
        tacoRed.setPreferredSize(new Dimension(685,55));
        frameMenu.add(tacoRed);
        
        frame.getContentPane().add(menuBar, BorderLayout.SOUTH);
        
        // The trailing spaces in the labels below widen them, which decides how the left-aligned
        // flow breaks them into rows.
        bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        frame.getContentPane().add(bottomPanel);
        bottomPanel.setSize(new Dimension(750,200));
        bottomPanel.setLocation(new Point(0,685));
        bottomPanel.setBackground(Color.black);
        
        JLabel wantsLabel = new JLabel ("    Mario wants                                                        ");
        wantsLabel.setBackground(Color.black);
        wantsLabel.setForeground(Color.white);
        wantsLabel.setFont(burrito.deriveFont((float)30));
        bottomPanel.add(wantsLabel);
        // Builds the order text from the sorted codes; zero slots add nothing.
        String line = "      ";
        for(int i=0;i<order.length;i++)
        {
            // Each code from 4 to 9 appends its name and a comma separator; sorted {0,0,0,4,7,9}
            // appends three names.
            if(order[i] == 4)
                line+="Sonic Special, ";
            else if(order[i] == 5)
                line+="Game n Eat, ";
            else if(order[i] == 6)
                line+="Luigi's Lucky Taco, ";
            else if(order[i] == 7)
                line+="Signature, ";
            else if(order[i] == 8)
                line+="WAHpper, ";
            else if(order[i] == 9)
                line+="Flamin' Hot Fire Flower, ";
        }
        // Drops the final comma and space. generateOrder fills at least two slots, so at least one
        // name was appended and the cut never reaches the leading spaces.
        line = line.substring(0,line.length()-2);
        JLabel orderLabel = new JLabel (line+"                                                                                                                                      ");
        orderLabel.setBackground(Color.black);
        orderLabel.setForeground(Color.white);
        orderLabel.setFont(roboto.deriveFont((float)16));
        bottomPanel.add(orderLabel);  
        JLabel haveLabel = new JLabel ("    You have                                                                                     ");
        haveLabel.setBackground(Color.red);
        haveLabel.setForeground(Color.white);
        haveLabel.setFont(burrito.deriveFont((float)30));
        bottomPanel.add(haveLabel);
        // Starts as blank padding; the static field keeps this label reachable after the method
        // returns.
        tacoBox = new JLabel ("                                                                                                                                                            ");
        tacoBox.setBackground(Color.red);
        tacoBox.setForeground(Color.white);
        tacoBox.setFont(roboto.deriveFont((float)16));
        bottomPanel.add(tacoBox);
        
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	frame.getContentPane().add(panel);
	panel.setSize(new Dimension(750, 700));
	panel.setBackground(Color.black);
        
        // A first row of 15 blank labels, each 44 pixels wide, pads the top of the grid panel.
        for(int i=0;i<15;i++)
        {
            JLabel label = new JLabel (" ");
            // One cell wide whatever the font, so the spacers fill exactly one row.
            label.setPreferredSize(new Dimension(44, label.getPreferredSize().height));
            label.setBackground(Color.black);
            panel.add(label);
        }
        
        // Filled with inner index i, so i runs across each displayed row and h down the rows.
        labelGrid = new JLabel [currentLevel.length][currentLevel.length];
        for(int h=0; h<15; h++)
        {
            for(int i=0; i<15; i++)
            {
                labelGrid[i][h] = new JLabel ();
                labelGrid[i][h].setPreferredSize(new Dimension(44,44));
                labelGrid[i][h].setOpaque(true);
                // Codes map to images: 0 wall, 2 the player facing down (matching dir's starting
                // value 3), 3 the customer, 4 to 9 the six tacos, and anything else, which from
                // mapMaker is floor code 1, floor.
                if(currentLevel[i][h] == 0)
                {
                    image = new ImageIcon ("img/wall.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] ==2)
                {
                    image = new ImageIcon ("img/down.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 3)
                {
                    image = new ImageIcon ("img/mario_front.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 4)
                {
                    image = new ImageIcon ("img/tacoBlue.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 5)
                {
                    image = new ImageIcon ("img/tacoGB.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 6)
                {
                    image = new ImageIcon ("img/tacoGreen.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 7)
                {
                    image = new ImageIcon ("img/tacoOG.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 8)
                {
                    image = new ImageIcon ("img/tacoPurple.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else if(currentLevel[i][h] == 9)
                {
                    image = new ImageIcon ("img/tacoRed.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                else
                {
                    image = new ImageIcon ("img/floor.png");
                    labelGrid[i][h] = new JLabel (image);
                }
                // Labels are added in row order, so the centred flow wraps them into 15 rows of
                // 15.
                panel.add(labelGrid[i][h], BorderLayout.CENTER);
            }
        }
        

        frame.pack();
        frame.setVisible(true);
    }
    
    /**
     * Fills the first 2 to 6 slots of order with distinct taco codes from 4 to 9, leaving the rest
     * as they were. Each slot is rerolled until it differs from all five other slots. Unfilled
     * slots hold 0 after the play click's reset, and 0 is never a code, so only filled slots block
     * a value.
     */
    public static void generateOrder()
    {
        // nextInt(5) gives 0 to 4, so ordSize is 2 to 6.
        int ordSize = RNG.nextInt(5)+2;
        for(int i=0;i<ordSize;i++)
        {
            // nextInt(6)+4 gives codes 4 to 9.
            order[i] = RNG.nextInt(6)+4;
            if(i==0)
            {
                while(order[i]==order[1] || order[i]==order[2] || order[i]==order[3] || order[i]==order[4] || order[i]==order[5])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
            else if(i==1)
            {
                while(order[i]==order[0] || order[i]==order[2] || order[i]==order[3] || order[i]==order[4] || order[i]==order[5])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
            else if(i==2)
            {
                while(order[i]==order[0] || order[i]==order[1] || order[i]==order[3] || order[i]==order[4] || order[i]==order[5])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
            else if(i==3)
            {
                while(order[i]==order[0] || order[i]==order[1] || order[i]==order[2] || order[i]==order[4] || order[i]==order[5])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
            else if(i==4)
            {
                while(order[i]==order[0] || order[i]==order[1] || order[i]==order[2] || order[i]==order[3] || order[i]==order[5])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
            else if(i==5)
            {
                // When ordSize is 6 only one free code is left for this slot, so the loop rerolls
                // until it draws that one.
                while(order[i]==order[0] || order[i]==order[1] || order[i]==order[2] || order[i]==order[3] || order[i]==order[4])
                {
                    order[i] = RNG.nextInt(6)+4;
                }
            }
        }
    }
    
    /**
     * Loads both fonts from files before any window exists, then builds the menu on the Swing
     * event thread through invokeLater.
     */
    public static void main(String[] args) 
    { 
        // One try covers both fonts: if the first fails, the second is not read either, and the
        // failure is otherwise ignored.
        try 
        {
            stream = new FileInputStream("font/burrito.ttf");
            burrito = Font.createFont(Font.TRUETYPE_FONT,stream);
            // Each stream is closed right after createFont reads it.
            stream.close();
            stream = new FileInputStream("font/Roboto-MediumItalic.ttf");
            roboto = Font.createFont(Font.TRUETYPE_FONT,stream);
            stream.close();
        } 
        catch (FontFormatException | IOException e){}
         
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
                createAndShowMenu();
            }
        });
    }
}
