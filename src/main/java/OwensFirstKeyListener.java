/*
 * Moves a player marker around a 15 by 15 grid of Swing labels with the arrow keys, collects item
 * codes into a shared array and settles the game when Enter is pressed. All state lives in static
 * fields of WTS: level holds cell codes indexed [x][y], labelGrid holds the matching labels, xCord
 * and yCord give the player's cell, dir gives the facing, taco holds collected codes and order
 * holds the codes to match. Each arrow key first turns the player, then steps one cell if the
 * target is in range and not coded 0 or 3. Stepping onto a cell coded other than 1 stores that
 * code in taco and rewrites tacoBox. Enter compares taco with order only when the player faces a
 * cell coded 3, and shows the win or game-over screen.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.ImageIcon;

/**
 * Holds no fields of its own, so one instance can be added to any component and every handler
 * reads and writes the shared WTS fields directly.
 */
class OwensFirstKeyListener extends KeyAdapter {


    @Override
    public void keyPressed(KeyEvent e) {

            // Sets the cell the player stands on to 1 before anything else. An item cell picked up
            // on the previous move keeps its code until this line runs on the next press. It then
            // becomes plain floor, so walking back onto it does not collect it again.
            WTS.level[WTS.xCord][WTS.yCord] = 1;

            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                // Facing codes used here and by the Enter branch: 1 up, 2 right, 3 down, 4 left.
                WTS.dir = 3; 
                ImageIcon icon = new ImageIcon("img/down.png");
                // The facing icon is set even when the move below is refused, so pressing toward a
                // blocked cell still turns the player.
                WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                // The index is checked against 15 before level is read, so a move off the bottom
                // edge is refused instead of throwing. Cells coded 0 or 3 block movement, and any
                // other code can be entered.
                if (WTS.yCord + 1 < 15 && WTS.level[WTS.xCord][WTS.yCord + 1] != 0 && WTS.level[WTS.xCord][WTS.yCord + 1] != 3) {
                    icon = new ImageIcon("img/floor.png");
                    // The old cell is set to the floor image before the coordinate changes,
                    // otherwise the old label would keep the facing image.
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    WTS.yCord++;
                    icon = new ImageIcon("img/down.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    // Cell codes other than 1 are treated as items. A code outside 4 to 9 is still
                    // written into taco, but it adds no name to the text.
                    if (WTS.level[WTS.xCord][WTS.yCord] != 1) {
                        // Overwrites slot 0 with the new code, and the value returned by WTS.sort
                        // then replaces the whole array.
                        WTS.taco[0] = WTS.level[WTS.xCord][WTS.yCord];
                        WTS.taco = WTS.sort(WTS.taco);
                        // The text starts with six spaces, and each matched code adds its name and
                        // a trailing comma and space.
                        String str = "      ";
                        for (int i = 0; i < WTS.taco.length; i++) {
                            if (WTS.taco[i] == 4) {
                                str = str + "Sonic Special, ";
                            } else if (WTS.taco[i] == 5) {
                                str = str + "Game n Eat, ";
                            } else if (WTS.taco[i] == 6) {
                                str = str + "Luigi's Lucky Taco, ";
                            } else if (WTS.taco[i] == 7) {
                                str = str + "Signature, ";
                            } else if (WTS.taco[i] == 8) {
                                str = str + "WAHpper, ";
                            } else if (WTS.taco[i] == 9) {
                                str = str + "Flamin' Hot Fire Flower, ";
                            }
                        }
                        // Cuts the last two characters to drop the final comma and space, then
                        // pads with spaces. If taco holds 5 then 8, str is six spaces plus "Game n
                        // Eat, WAHpper, ", which becomes "Game n Eat, WAHpper" after the indent.
                        // If no code matches, the six spaces become four and no exception occurs.
                        WTS.tacoBox.setText(str.substring(0, str.length() - 2) + "                                                                                                                                      ");
                    }
                }
            } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                WTS.dir = 1; 
                ImageIcon icon = new ImageIcon("img/up.png");
                WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                // Same rule as the down branch, using y minus 1 and a lower bound of 0.
                if (WTS.yCord - 1 >= 0 && WTS.level[WTS.xCord][WTS.yCord - 1] != 0 && WTS.level[WTS.xCord][WTS.yCord - 1] != 3) {
                    icon = new ImageIcon("img/floor.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    WTS.yCord--;
                    icon = new ImageIcon("img/up.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    if (WTS.level[WTS.xCord][WTS.yCord] != 1) {
                        WTS.taco[0] = WTS.level[WTS.xCord][WTS.yCord];
                        WTS.taco = WTS.sort(WTS.taco);
                        String str = "      ";
                        for (int i = 0; i < WTS.taco.length; i++) {
                            if (WTS.taco[i] == 4) {
                                str = str + "Sonic Special, ";
                            } else if (WTS.taco[i] == 5) {
                                str = str + "Game n Eat, ";
                            } else if (WTS.taco[i] == 6) {
                                str = str + "Luigi's Lucky Taco, ";
                            } else if (WTS.taco[i] == 7) {
                                str = str + "Signature, ";
                            } else if (WTS.taco[i] == 8) {
                                str = str + "WAHpper, ";
                            } else if (WTS.taco[i] == 9) {
                                str = str + "Flamin' Hot Fire Flower, ";
                            }
                        }
                        WTS.tacoBox.setText(str.substring(0, str.length() - 2) + "                                                                                                                                      ");
                    }
                }
            } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                WTS.dir = 2; 
                ImageIcon icon = new ImageIcon("img/right.png");
                WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                // Moves along the first index of level and labelGrid, so x grows to the right with
                // the same upper bound of 15.
                if (WTS.xCord + 1 < 15 && WTS.level[WTS.xCord + 1][WTS.yCord] != 0 && WTS.level[WTS.xCord + 1][WTS.yCord] != 3) {
                    icon = new ImageIcon("img/floor.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    WTS.xCord++;
                    icon = new ImageIcon("img/right.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    if (WTS.level[WTS.xCord][WTS.yCord] != 1) {
                        WTS.taco[0] = WTS.level[WTS.xCord][WTS.yCord];
                        WTS.taco = WTS.sort(WTS.taco);
                        String str = "      ";
                        for (int i = 0; i < WTS.taco.length; i++) {
                            if (WTS.taco[i] == 4) {
                                str = str + "Sonic Special, ";
                            } else if (WTS.taco[i] == 5) {
                                str = str + "Game n Eat, ";
                            } else if (WTS.taco[i] == 6) {
                                str = str + "Luigi's Lucky Taco, ";
                            } else if (WTS.taco[i] == 7) {
                                str = str + "Signature, ";
                            } else if (WTS.taco[i] == 8) {
                                str = str + "WAHpper, ";
                            } else if (WTS.taco[i] == 9) {
                                str = str + "Flamin' Hot Fire Flower, ";
                            }
                        }
                        WTS.tacoBox.setText(str.substring(0, str.length() - 2) + "                                                                                                                                      ");
                    }
                }
            } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                WTS.dir = 4; 
                ImageIcon icon = new ImageIcon("img/left.png");
                WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                // Left move, which is x minus 1 with a lower bound of 0; the item handling that
                // follows is the same as in the other three branches.
                if (WTS.xCord - 1 >= 0 && WTS.level[WTS.xCord - 1][WTS.yCord] != 0 && WTS.level[WTS.xCord - 1][WTS.yCord] != 3) {
                    icon = new ImageIcon("img/floor.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    WTS.xCord--;
                    icon = new ImageIcon("img/left.png");
                    WTS.labelGrid[WTS.xCord][WTS.yCord].setIcon(icon);
                    if (WTS.level[WTS.xCord][WTS.yCord] != 1) {
                        WTS.taco[0] = WTS.level[WTS.xCord][WTS.yCord];
                        WTS.taco = WTS.sort(WTS.taco);
                        String str = "      ";
                        for (int i = 0; i < WTS.taco.length; i++) {
                            if (WTS.taco[i] == 4) {
                                str = str + "Sonic Special, ";
                            } else if (WTS.taco[i] == 5) {
                                str = str + "Game n Eat, ";
                            } else if (WTS.taco[i] == 6) {
                                str = str + "Luigi's Lucky Taco, ";
                            } else if (WTS.taco[i] == 7) {
                                str = str + "Signature, ";
                            } else if (WTS.taco[i] == 8) {
                                str = str + "WAHpper, ";
                            } else if (WTS.taco[i] == 9) {
                                str = str + "Flamin' Hot Fire Flower, ";
                            }
                        }
                        WTS.tacoBox.setText(str.substring(0, str.length() - 2) + "                                                                                                                                      ");
                    }
                }
            } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                // The array is passed through WTS.sort before the comparison, so it is in the same
                // form as after a pickup even if nothing was collected yet.
                WTS.taco = WTS.sort(WTS.taco);
                // Only the cell directly in front of the player, as given by dir, is checked. If
                // that cell is not coded 3, or dir is not 1 to 4, Enter does nothing.
                if (WTS.dir == 1){
                    if (WTS.yCord - 1 >= 0 && WTS.level[WTS.xCord][WTS.yCord - 1] == 3){
                        // Arrays.equals needs the same length and equal elements at every index,
                        // so order must be held in the form that WTS.sort gives taco.
                        if (Arrays.equals(WTS.taco, WTS.order)){
                            WTS.createAndShowYouWin();
                        } else {
                            WTS.createAndShowGameOver();
                        }
                    }
                } else if (WTS.dir == 2){
                    if (WTS.xCord + 1 < 15 && WTS.level[WTS.xCord + 1][WTS.yCord] == 3){
                        if (Arrays.equals(WTS.taco, WTS.order)){
                            WTS.createAndShowYouWin();
                        } else {
                            WTS.createAndShowGameOver();
                        }
                    }
                } else if (WTS.dir == 3){
                    if (WTS.yCord + 1 < 15 && WTS.level[WTS.xCord][WTS.yCord + 1] == 3){
                        if (Arrays.equals(WTS.taco, WTS.order)){
                            WTS.createAndShowYouWin();
                        } else {
                            WTS.createAndShowGameOver();
                        }
                    }
                } else if (WTS.dir == 4){
                    // Facing left means the cell at x minus 1. The range check comes first, so a
                    // player on column 0 cannot index below the array.
                    if (WTS.xCord - 1 >= 0 && WTS.level[WTS.xCord - 1][WTS.yCord] == 3){
                        if (Arrays.equals(WTS.taco, WTS.order)){
                            WTS.createAndShowYouWin();
                        } else {
                            WTS.createAndShowGameOver();
                        }
                    }
                }
            }
    }
}
