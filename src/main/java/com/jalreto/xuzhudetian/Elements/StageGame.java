/*
 * Runs the puzzle screen. It loads a level into two static grids, lets the player drag movable
 * blocks so they slide until something stops them, and declares a win once every movable block
 * rests on a matching target below it. Each frame, onAction handles the undo and hint buttons,
 * steps each Bloc's slide animation, calls checkBlocs when a slide has just ended (signalled
 * through goc), slides the pause and end-game panels in and out, and reacts to their buttons.
 * onRender draws the background, the target layer, the movable blocks, the HUD and the overlays.
 * Board state lives in static fields (mat, low, blocs, sel, moves, mv, sl) that Bloc instances and
 * stage methods both read and write. onInitialize must create the tables before loadLevel fills
 * them, and hint playback in gameCycle feeds stored solution moves to Bloc.push one at a time.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;

import com.jalreto.mmusia.MMUSIA;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndGame;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutPause;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.MathUtils;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.TouchScreen;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.util.ArrayList;

public final class StageGame extends GameStage {

    /**
     * Indexed by a Bloc's type t: target types 0, 1, 3, 5, 7 and 9 and movable types 2, 4, 6, 8
     * and 10 each pick their own entry, and index 11 is the full-screen background drawn by the
     * stage's onRender. The entries at positions 2, 4, 6, 8 and 10 are the same in all five
     * arrays, so a theme change only swaps the target and background images.
     */
    private static final int[] FIRE = new int[] {
            K.GFX_FEU_B_FEU, K.GFX_FEU_FEU_1, K.GFX_ROUGE, K.GFX_FEU_FEU_2, K.GFX_VERT,
            K.GFX_FEU_FEU_3, K.GFX_BLEUE, K.GFX_FEU_FEU_4, K.GFX_JAUNE, K.GFX_FEU_FEU_5,
            K.GFX_VIOLET, K.GFX_BACKGROUNDS_BG_FEU
    };
    /**
     * Same layout as FIRE; used when theme is 4.
     */
    private static final int[] METAL = new int[] {
            K.GFX_METAL_B_METAL, K.GFX_METAL_METAL_1, K.GFX_ROUGE, K.GFX_METAL_METAL_2, K.GFX_VERT,
            K.GFX_METAL_METAL_3, K.GFX_BLEUE, K.GFX_METAL_METAL_4, K.GFX_JAUNE, K.GFX_METAL_METAL_5,
            K.GFX_VIOLET, K.GFX_BACKGROUNDS_BG_METAL
    };
    /**
     * Same layout as FIRE; used when theme is 2.
     */
    private static final int[] NATURE = new int[] {
            K.GFX_NATURE_B_NATURE, K.GFX_NATURE_NATURE_1, K.GFX_ROUGE, K.GFX_NATURE_NATURE_2,
            K.GFX_VERT, K.GFX_NATURE_NATURE_3, K.GFX_BLEUE, K.GFX_NATURE_NATURE_4, K.GFX_JAUNE,
            K.GFX_NATURE_NATURE_5, K.GFX_VIOLET, K.GFX_BACKGROUNDS_BG_NATURE
    };
    /**
     * Same layout as FIRE; used when theme is 3.
     */
    private static final int[] STONE = new int[] {
            K.GFX_ROCHE_B_ROCHE, K.GFX_ROCHE_ROCHE_1, K.GFX_ROUGE, K.GFX_ROCHE_ROCHE_2, K.GFX_VERT,
            K.GFX_ROCHE_ROCHE_3, K.GFX_BLEUE, K.GFX_ROCHE_ROCHE_4, K.GFX_JAUNE, K.GFX_ROCHE_ROCHE_5,
            K.GFX_VIOLET, K.GFX_BACKGROUNDS_BG_PIERRE
    };
    /**
     * Same layout as FIRE; used when theme is 0.
     */
    private static final int[] WATER = new int[] {
            K.GFX_EAU_B_EAU, K.GFX_EAU_EAU_1, K.GFX_ROUGE, K.GFX_EAU_EAU_2, K.GFX_VERT,
            K.GFX_EAU_EAU_3, K.GFX_BLEUE, K.GFX_EAU_EAU_4, K.GFX_JAUNE, K.GFX_EAU_EAU_5,
            K.GFX_VIOLET, K.GFX_BACKGROUNDS_BG_EAU
    };
    /**
     * Progress from 0 to 1 of the end-game panel slide. 0 means the panel is hidden, and undo,
     * hint and gameCycle input only run while it is 0.
     */
    public static float animTransition;
    private static boolean animation = false;
    /**
     * Progress from 0 to 1 of the end-panel counters counting up. loadLevel resets it to 0, and
     * the next-level buttons ignore clicks while it is still 0.
     */
    private static float animInfos;
    /**
     * Set by a Bloc when its slide lands. The stage's onAction clears it before stepping the
     * blocks and calls checkBlocs if it became true during that pass.
     */
    public static boolean goc = false;
    public static boolean home;
    /**
     * Index of the last row and the last column of the loaded level, that is the row or column
     * count minus one. Bloc pixel positions use them to centre the grid.
     */
    public static int nb_r;
    public static int nb_c;
    /**
     * Pixel corner computed the same way as the position of grid cell (1,1); onRender uses it as
     * the origin of the board's translucent backdrop.
     */
    public static int top_x;
    public static int top_y;
    /**
     * Moves made on the current level. It shows in the end panel, hides the undo button while 0,
     * and is reset by loadLevel.
     */
    public static int moves;
    /**
     * Number of movable blocks loaded. The time attack bonus shown in the end panel is elements *
     * 10 / 2.
     */
    public static int elements = 0;
    public static TimeBase time;
    private static Painter titlePainter;
    /**
     * One Paint shared by every block bitmap draw.
     */
    private static Paint pBloc = new Paint();

    /**
     * One grid piece. With layer true it is a target stored only in low; otherwise it is a movable
     * block stored in mat and blocs. Its type t is 2, 4, 6, 8 or 10 for movable blocks and 0, 1,
     * 3, 5, 7 or 9 for targets, and a movable block counts as placed when the target under its
     * cell has t one less. c and r are the grid cell, x and y the pixel position, and tgm, anm,
     * tgx and tgy drive the slide.
     */
    public static class Bloc {
        public int t;
        public int c, r;
        public int d;
        public int x;
        public int y;
        public boolean s;
        public boolean e;
        public float near;
        /**
         * Glow images drawn with pulsing alpha behind a placed block, one per movable type; each
         * Bloc fetches them through getBitmap.
         */
        public Bitmap eau;
        public Bitmap feu;
        public Bitmap metal;
        public Bitmap stone;
        public Bitmap nature;
        /**
         * Overlay images drawn over a placed block, chosen by its type in onRender.
         */
        private Bitmap bFeu;
        private Bitmap bEau;
        private Bitmap bMetal;
        private Bitmap bStone;
        private Bitmap bNature;
        private int alpha;
        public long old_tick;

        /**
         * Registers the block in the grid tables. A later block created at the same cell replaces
         * the earlier table entry, and only movable blocks enter blocs, so only they are
         * hit-tested and stepped. nb_c and nb_r must already be set, as loadLevel does before
         * building.
         */
        public Bloc (int c, int r, int t, boolean layer) {
            this.ux = this.c;
            this.uy = this.r;
            this.up = true;

            this.c = c;
            this.r = r;

            // Offsetting by 16 scaled units per column centres a grid of nb_c + 1 columns on
            // mBufferCW. At scale 1 with nb_c 4 and mBufferCW 240, column 0 sits at 160 and column
            // 4 at 288, so the grid spans 160 to 320.
            this.x = this.c * xuzhudetian.scalei(32) + xuzhudetian.mBufferCW - (xuzhudetian.scalei(16) * (nb_c + 1));
            // Same centring on mBufferCH, shifted down by a further 15 scaled units.
            this.y = this.r * xuzhudetian.scalei(32) + xuzhudetian.mBufferCH + xuzhudetian.scalei(15)
                    - (xuzhudetian.scalei(16) * (nb_r + 1));
            this.t = t;

            if (layer) {
                low[c][r] = this;
            } else {
                mat[c][r] = this;
                blocs.add(this);
            }

            this.old_tick = xuzhudetian.tick;

            eau = xuzhudetian.getBitmap(K.GFX_BLOCS_GLOW_EAU);
            feu = xuzhudetian.getBitmap(K.GFX_BLOCS_GLOW_FEU);
            metal = xuzhudetian.getBitmap(K.GFX_BLOCS_GLOW_METAL);
            stone = xuzhudetian.getBitmap(K.GFX_BLOCS_GLOW_ROCHE);
            nature = xuzhudetian.getBitmap(K.GFX_BLOCS_GLOW_NATURE);

            bFeu = xuzhudetian.getBitmap(K.GFX_BLOCS_VIOLET);
            bEau = xuzhudetian.getBitmap(K.GFX_BLOCS_FONCE);
            bMetal = xuzhudetian.getBitmap(K.GFX_BLOCS_JAUNE);
            bStone = xuzhudetian.getBitmap(K.GFX_BLOCS_VERT);
            bNature = xuzhudetian.getBitmap(K.GFX_BLOCS_ROUGE);
        }

        /**
         * Advances this block's slide by 0.1 per call, so a slide takes about ten calls whatever
         * its length. While tgm holds, x and y are interpolated from cell c,r to tgx,tgy. Once anm
         * passes 1, the block is moved to its target in mat, goc is set, and mv and sel are
         * cleared or counted down.
         */
        public synchronized void onAction() {

            // update the glow alpha
            {
                // Pulses between 0 and about 256 with a period of roughly 31 ticks; for example,
                // tick 16 gives |256 * sin 1.6|, which is about 255.
                this.alpha = (int) Math.abs(256.0 * Math.sin(xuzhudetian.tick / 10.0f));
            }

            // update animation mouvement
            {
                if (tgm) {
                    // complète l'animation
                    anm += .1f;
                    if (anm > 1) {
                        // Pairs with the mv++ made when the slide started. While mv is nonzero,
                        // hint playback holds back its next move.
                        mv--;
                        sel = null;

                        tgm = false;
                        // mat is updated only on landing, so during the slide the block still
                        // occupies its start cell, and isFree keeps treating that cell as taken.
                        mat[c][r] = null;
                        c = tgx;
                        r = tgy;
                        mat[c][r] = this;
                        goc = true;
                        // Particle effects are only used on SDK versions above 8; the same test
                        // guards every particules call.
                        if (xuzhudetian.getAndroidSDKVersion() > 8) {
                            particules.die = true;
                        }
                    }

                    int f, g;
                    float fx, fy, tx, ty;

                    f = xuzhudetian.scalei(32);
                    g = xuzhudetian.scalei(16);
                    tx = tgx * f + xuzhudetian.mBufferCW - ((nb_c + 1) * g);
                    ty = tgy * f + xuzhudetian.mBufferCH + xuzhudetian.scalei(15) - ((nb_r + 1) * g);
                    // The start and end pixels use the same centring formula as the constructor;
                    // once c and r have been set to the target on landing, both ends coincide and
                    // the block stops exactly on its cell.
                    fx = MathUtils.lerpLinear(c * f + xuzhudetian.mBufferCW - ((nb_c + 1) * g),
                            tgx * f + xuzhudetian.mBufferCW - ((nb_c + 1) * g), anm);
                    fy = MathUtils.lerpLinear(r * f + xuzhudetian.mBufferCH + xuzhudetian.scalei(15) - ((nb_r + 1) * g),
                            tgy * f + xuzhudetian.mBufferCH + xuzhudetian.scalei(15) - ((nb_r + 1) * g), anm);

                    x = (int) fx;
                    y = (int) fy;
                    if (xuzhudetian.getAndroidSDKVersion() > 8)
                    particules.at(x + g, y + g, x - tx, y - ty, mat[c][r].t);
                }
            }

        }

        // Mouvement direct
        public void push(int dir) {
            d = dir;
            if (sel != null) {
                Bloc b = sel;
                sel = null;

                // A negative direction means no direction was chosen, so nothing slides.
                if (b.d > -1) {
                    int id = 0;
                    ux = c;
                    uy = r;
                    tgm = false;
                    anm = 0;

                    // test the cases in the pushed direction while they are free
                    while (true) {
                        ux += via[d][0];
                        uy += via[d][1];

                        if (isFree(ux, uy)) {
                            // we store the information about the last free case found
                            moveTo(ux, uy);
                        } else {
                            break;
                        }

                        // Only the first free cell records an undo snapshot and counts a move, so
                        // a slide across several cells is one undo step.
                        if (++id == 1) {
                            GameState.push();
                            moves++;
                            mv++;
                            App.sndSlide.play();
                        }

                    }

                }

            }

        }

        /**
         * Marks the block as sliding toward the cell held in ux and uy; the motion itself runs in
         * onAction.
         */
        public void moveTo(int x, int y) {
            tgx = ux;
            tgy = uy;
            sel = null;
            tgm = true;
        }

        /**
         * Draws this block from the current theme array. It then walks every movable block, not
         * only this one, and draws a glow and an overlay for each one that rests on its matching
         * target. The stage calls this for every target and every movable block, so the glow pass
         * repeats once per call.
         */
        public synchronized void onRender() {
            try {
                if (xuzhudetian.getAndroidSDKVersion() > 8) {
                    particules.onRender();
                }
                if (theme == 0) {
                    xuzhudetian.drawBitmap(xuzhudetian.getBitmap(WATER[t]), x, y, pBloc);
                } else if (theme == 1) {
                    xuzhudetian.drawBitmap(xuzhudetian.getBitmap(FIRE[t]), x, y, pBloc);
                } else if (theme == 2) {
                    xuzhudetian.drawBitmap(xuzhudetian.getBitmap(NATURE[t]), x, y, pBloc);
                } else if (theme == 3) {
                    xuzhudetian.drawBitmap(xuzhudetian.getBitmap(STONE[t]), x, y, pBloc);
                } else if (theme == 4) {
                    xuzhudetian.drawBitmap(xuzhudetian.getBitmap(METAL[t]), x, y, pBloc);
                }
                int n = StageGame.blocs.size();
                for (int i = 0; i < n; i++) {
                    Bloc b = StageGame.blocs.get(i);
                    Bloc c = StageGame.low[b.c][b.r];
                    // The target must share the block's pixel position as well as its cell, so a
                    // block still mid-slide does not glow. The type must be one less, for example
                    // a type 4 block on a type 3 target.
                    if (c != null
                            && c.x == b.x && c.y == b.y && c.t + 1 == b.t) { // low bloc ok?
                        if (b.t == 2) {
                            // The glow is drawn 3 pixels up and to the left of the block, then the
                            // block overlay on top of it.
                            xuzhudetian.drawBitmapAlpha(feu, b.x - 3, b.y - 3, alpha);
                            xuzhudetian.drawBitmap(bFeu, b.x, b.y);
                        }
                        if (b.t == 4) {
                            xuzhudetian.drawBitmapAlpha(eau, b.x - 3, b.y - 3, alpha);
                            xuzhudetian.drawBitmap(bEau, b.x, b.y);
                        }
                        if (b.t == 6) {
                            xuzhudetian.drawBitmapAlpha(stone, b.x - 3, b.y - 3, alpha);
                            xuzhudetian.drawBitmap(bStone, b.x, b.y);
                        }
                        if (b.t == 8) {
                            xuzhudetian.drawBitmapAlpha(nature, b.x - 3, b.y - 3, alpha);
                            xuzhudetian.drawBitmap(bNature, b.x, b.y);
                        }
                        if (b.t == 10) {
                            xuzhudetian.drawBitmapAlpha(metal, b.x - 3, b.y - 3, alpha);
                            xuzhudetian.drawBitmap(bMetal, b.x, b.y);
                        }

                    }
                }

            } catch (Exception e) {

            }

        }

        /**
         * Straight-line distance from the block's top-left pixel to (x, y); a block at (100,100)
         * and the point (103,104) give 5.
         */
        public float distanceFromPoint(int x, int y) {
            float dx = this.x - x;
            float dy = this.y - y;
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        /**
         * Touch point where the block was picked up; drag direction is measured from it.
         */
        public int tx;
        public int ty;
        /**
         * Scan cursor, in grid cells, used while looking for the last free cell of a slide.
         */
        int ux, uy;
        boolean up;

        // selections
        public float anm;
        /**
         * True while the block is sliding toward tgx,tgy.
         */
        public boolean tgm;
        /**
         * Destination cell of the current slide.
         */
        public int tgx, tgy;
    }

    public static int lev;
    /**
     * Movable blocks only, in load order.
     */
    public static ArrayList<Bloc> blocs;

    /**
     * Direction vectors in grid cells, indexed 0 up, 1 right, 2 down and 3 left; rows grow
     * downward, so up is row -1.
     */
    public static final int[][] via = {
            {
                    0, -1
            }, {
                    1, 0
            }, {
                    0, 1
            }, {
                    -1, 0
            }
    };
    /**
     * Maps (sign dx + 1, sign dy + 1) to a via index. Only purely horizontal or vertical drags
     * give a direction; no drag, or a diagonal one, gives -1. For example, a drag right gives
     * viaBySign[2][1] = 1 and a drag up gives viaBySign[1][0] = 0.
     */
    public static final int[][] viaBySign = {
            {
                    -1, 3, -1
            }, {
                    0, -1, 2
            }, {
                    -1, 1, -1
            }
    };

    /**
     * Movable blocks indexed [column][row] on a fixed 10 by 16 grid, matching the bounds in isOut.
     */
    public static Bloc[][] mat;
    /**
     * Target layer, indexed like mat; an entry with t of 0 or below blocks movement in isFree.
     */
    public static Bloc[][] low;

    /**
     * Block currently picked by touch or by hint playback; touch handling, hint playback and Bloc
     * all read and clear it.
     */
    public static Bloc sel;
    private boolean fDelete;
    private boolean fWin;
    private boolean fLoose;

    /**
     * Touch handling in three phases. On touch-down it picks the block whose centre is nearest the
     * finger, within 60 unscaled pixels; with two blocks 40 and 50 pixels away, the first is
     * chosen. On a move it turns the drag into a direction, and on release it slides the picked
     * block until it meets a blocked cell.
     */
    private static void blocSelection() {
        if (TouchScreen.eventDown) {
            // to choose a bloc ...

            float f, near = 9999;

            Bloc b;
            int n = blocs.size();
            for (int i = 0; i < n; i++) {
                b = blocs.get(i);
                // The block centre is its top-left corner plus 16 scaled units.
                float fx = ((b.x + xuzhudetian.scalef(16)) - TouchScreen.x);
                float fy = ((b.y + xuzhudetian.scalef(16)) - TouchScreen.y);
                f = (float) Math.sqrt(fx * fx + fy * fy);

                if (f < near && f < 60) {
                    b.tx = TouchScreen.x;
                    b.ty = TouchScreen.y;
                    near = f;
                    sel = b;
                }
            }

        } else if (TouchScreen.eventMoving) {
            // moving: compute the direction of the selected bloc

            int wx, wy;
            if (sel != null) { // if there is one bloc selected by player ...
                // The drag per axis is divided by one cell width and truncated, so an axis only
                // counts once it passes a full cell. At scale 1, a drag of +40 x and +10 y gives
                // wx 2 and wy 1, so viaBySign[2][1] is 1, right. A drag of +40,+40 gives
                // viaBySign[2][2], which is -1, no move.
                wx = 1
                        + (int)Math.signum((int) ((TouchScreen.x - sel.tx) / xuzhudetian.scalef(32))); // find X direction sign
                wy = 1
                        + (int)Math.signum((int) ((TouchScreen.y - sel.ty) / xuzhudetian.scalef(32))); // find Y direction sign
                sel.d = viaBySign[wx][wy]; // stock direction
            }

        } else if (TouchScreen.eventUp) {
            // release: slide the selected bloc

            if (sel != null) {
                // sel is dropped on release whether or not the block can move.
                Bloc b = sel;
                sel = null;

                int id = 0;
                if (b.d > -1) {
                    b.ux = b.c;
                    b.uy = b.r;
                    b.tgm = false;
                    b.anm = 0;

                    // test the cases in the chosen direction while they are free
                    while (true) {
                        b.ux += via[b.d][0];
                        b.uy += via[b.d][1];

                        // Same scan as push: every free cell becomes the target, and the first
                        // blocked or out-of-bounds cell ends the loop, leaving the last free cell
                        // as the destination.
                        if (isFree(b.ux, b.uy)) {
                            // we store the information about the last free case found
                            b.tgx = b.ux;
                            b.tgy = b.uy;
                            b.tgm = true;
                            sel = null;
                        } else {
                            return;
                        }

                        // The first free cell alone records the undo snapshot, counts the move and
                        // plays the slide sound that matches the block's type.
                        if (++id == 1) {
                            GameState.push();
                            moves++;
                            mv++;
                            if (b.t == 2) {
                                App.sndSlideFeu.play();
                            } else if (b.t == 4) {
                                App.sndSlideEau.play();
                            } else if (b.t == 6) {
                                App.sndSlideBois.play();
                            } else if (b.t == 8) {
                                App.sndSlideTerre.play();
                            } else if (b.t == 10) {
                                App.sndSlideMetal.play();
                            }
                        }

                    }

                }

            }

        }

    }

    /**
     * Win test. It returns at the first movable block whose cell has no target, or a target whose
     * type is not one less. If every block matches, or blocs is empty, the level is marked won,
     * winning is set in TIMEATTACK, and GameMode.onWin runs unless time has run out.
     */
    public void checkBlocs() {

        int n = blocs.size();
        for (int i = 0; i < n; i++) {
            Bloc b = blocs.get(i);
            Bloc c = low[b.c][b.r];

            // return if the level is not completed ...
            if (c == null || c.t + 1 != b.t) {
                return;
            }
        }

        App.level.won = true;

        if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
            winning = true;
        }

        if (!GameMode.timeOver) {
            GameMode.onWin();
        }
    }

    /**
     * Removes every movable block flagged e from both blocs and mat, walking from the end so
     * removals do not shift indices still to be visited. Returns true if at least one was removed.
     */
    public boolean delete() {
        boolean f = false;

        int n = blocs.size() - 1;
        for (int i = n; i >= 0; i--) {
            Bloc b = blocs.get(i);
            if (b.e) {
                mat[b.c][b.r] = null;
                blocs.remove(i);
                f = true;
            }
        }

        return f;
    }

    /**
     * A cell is free when it lies inside the 10 by 16 bounds, holds no movable block, and holds no
     * target of type 0 or below. isOut is tested first, so the arrays are never indexed out of
     * range. A type 0 target blocks a cell; a type 3 target does not.
     */
    public static boolean isFree(int c, int r) {
        return !(isOut(c, r) || mat[c][r] != null || (low[c][r] != null && low[c][r].t <= 0));
    }

    /**
     * Checked against the fixed table size, not the level's nb_c and nb_r.
     */
    public static boolean isOut(int c, int r) {
        return c < 0 || c >= 10 || r < 0 || r >= 16;
    }

    static Tutorial tutorial = new Tutorial();

    /**
     * Current theme: 0 water, 1 fire, 2 nature, 3 stone, 4 metal. loadLevel advances it on even
     * level numbers.
     */
    static int theme = 0;

    /**
     * Index of the next solution move during hint playback. While it is nonzero, player input and
     * undo are blocked.
     */
    public static int sl = 0;
    /**
     * Goes up when a slide starts and down when it lands or is undone; hint playback only plays
     * its next move at 0.
     */
    public static int mv = 0;
    private static int themeLevel;
    private static int themeLevelTa;
    public static int hardness = 0;

    /**
     * After a win, stores the best time attack level reached and leaves through GameMode.
     * Otherwise it toggles pause, and onAction then slides the pause panel in or out through
     * pauseTransition.
     */
    @Override
    public void onBackButton() {
        App.clickSound.play();
        if (App.level.won) {
            Util.setMaxLevelTimeAttack(Math.max(Util.getMaxLevelTimeAttack(), lvl_ta));
            GameMode.onBackButton();
        } else {
            if (paused) {
                animTransition = 0;
                paused = false;
                GameMode.onUnPause();
            } else {
                paused = true;
                animTransition = 0;
                GameMode.onPause();
            }
        }
    }

    /**
     * Current time attack level number; onEnter restarts it at 1.
     */
    public static int lvl_ta = 1;

    /**
     * Creates the grid tables and the blocs list that loadLevel fills, plus the title, pause and
     * end-panel painters. Font sizes depend on the language; the ja and ar checks read the
     * language from a resource string, the rest from AssetsManager.language.
     */
    @Override
    public void onInitialize() {
        lev = 0;
        mat = new Bloc[10][16];
        low = new Bloc[10][16];

        blocs = new ArrayList<Bloc>();

        titlePainter = new Painter();
        titlePainter.setStrokeColor(Color.rgb(20, 60, 4));
        titlePainter.setStrokeWidth(xuzhudetian.scalef(7));
        titlePainter.setFontColor(Color.rgb(102, 239, 48));
        if (AssetsManager.language.equals("pt")) {
            titlePainter.setFontSize(xuzhudetian.scalef(40));
        } else if (AssetsManager.language.equals("pt-br") || AssetsManager.language.equals("it")) {
            titlePainter.setFontSize(xuzhudetian.scalef(40));
        } else if (AssetsManager.language.equals("ro")) {
            titlePainter.setFontSize(xuzhudetian.scalef(40));
        } else if (AssetsManager.language.equals("lt")) {
            titlePainter.setFontSize(xuzhudetian.scalef(38));
        } else if (xuzhudetian.getResString(R.string.mmusia_lang).equals("ja")) {
            titlePainter.setFontSize(xuzhudetian.scalef(40));
        } else if (AssetsManager.language.equals("el")) {
            titlePainter.setFontSize(xuzhudetian.scalef(30));
        } else {
            titlePainter.setFontSize(xuzhudetian.scalef(50));
        }
        pausePainter = new Painter();
        pausePainter.setStrokeColor(Color.BLACK);
        pausePainter.setStrokeWidth(xuzhudetian.scalef(4));
        pausePainter.setFontColor(Color.rgb(255, 177, 55));
        pausePainter.setFontSize(xuzhudetian.scalef(50));
        if (xuzhudetian.getResString(R.string.mmusia_lang).equals("ar")) {
            pausePainter.setFontSize(xuzhudetian.scalef(45));
        }
        endPainter = new Painter();
        endPainter.setStrokeColor(Color.BLACK);
        endPainter.setFontColor(Color.WHITE);
        endPainter.setStrokeWidth(xuzhudetian.scalef(4));
        endPainter.setFontSize(xuzhudetian.scalef(30));
    }

    @Override
    public boolean enterOnResume() {
        return false;
    }

    public static boolean adshown;

    /**
     * Resets per-session flags, gives painters to both panels, builds the undo and hint buttons,
     * and adapts the end panel to the game mode. initX captures the panels' rest positions before
     * any slide offset is applied, and the level selected on the previous screen is then loaded.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        adshown = false;
        lvl_ta = 1;
        tutorial.hide();
        noreset = true;
        OrangeShader s = new OrangeShader();

        GameMode.onEnter();
        GameMode.onUnPause();
        GameMode.onReset();
        layoutEndGame.onEnter();
        layoutPause.onEnter();

        layoutEndGame.lblTitle.setPainter(titlePainter);
        layoutEndGame.lblTitle.setShader(s);
        layoutEndGame.lblTime.setPainter(endPainter);
        layoutEndGame.lblTimeInfo.setPainter(endPainter);
        layoutEndGame.lblMovesInfo.setPainter(endPainter);
        layoutEndGame.lblMoves.setPainter(endPainter);
        layoutEndGame.lblScoreInfo.setPainter(endPainter);
        layoutEndGame.lblNew.setPainter(endPainter);
        layoutEndGame.lblNewInfo.setPainter(endPainter);

        layoutEndGame.BtnNextGame.getLabel().setPainter(App.getDefaultPainter());
        layoutEndGame.BtnRetry.getLabel().setPainter(App.getDefaultPainter());
        layoutEndGame.btnLvl.getLabel().setPainter(App.getDefaultPainter());

        layoutPause.lblTitle.setPainter(pausePainter);
        layoutPause.BtnBackToMenu.getLabel().setPainter(App.getDefaultPainter());
        layoutPause.BtnContinue.getLabel().setPainter(App.getDefaultPainter());
        layoutPause.BtnMoreGames.getLabel().setPainter(App.getDefaultPainter());
        layoutPause.BtnUndoAll.getLabel().setPainter(App.getDefaultPainter());
        if (AssetsManager.language.equals("de") || AssetsManager.language.equals("ko")) {
            layoutPause.BtnUndoAll.setTextSize(LayoutUtils.s(25));
        }
        btnUndo = new Button();
        // In CHALLENGE the undo button moves left to make room for the hint button at 275.
        if (GameMode.mode == GameMode.Mode.CHALLENGE) {
            btnUndo.setX(LayoutUtils.s(220));
        } else {
            btnUndo.setX(LayoutUtils.s(260));
        }
        btnUndo.setY(LayoutUtils.s(3));
        btnUndo.setW(LayoutUtils.s(48));
        btnUndo.setH(LayoutUtils.s(48));
        btnUndo.setTextColor(Color.BLACK);
        btnUndo.setBackgrounds(xuzhudetian.getBitmap(K.GFX_MENU_UNDO_OFF), xuzhudetian.getBitmap(K.GFX_MENU_UNDO), xuzhudetian.getBitmap(K.GFX_MENU_UNDO), null);
        btnUndo.setNinePatch(false);
        btnUndo.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0)
            btnUndo.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));

        btnHint = new Button();
        btnHint.setX(LayoutUtils.s(275));
        btnHint.setY(LayoutUtils.s(3));
        btnHint.setW(LayoutUtils.s(48));
        btnHint.setH(LayoutUtils.s(48));
        btnHint.setTextColor(Color.BLACK);
        btnHint.setBackgrounds(xuzhudetian.getBitmap(K.GFX_MENU_HINT_OFF), xuzhudetian.getBitmap(K.GFX_MENU_HINT), xuzhudetian.getBitmap(K.GFX_MENU_HINT), null);
        btnHint.setNinePatch(false);
        btnHint.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0)
            btnHint.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));

        // In ARCADE the three end-panel buttons become the difficulty choices for the next level:
        // btnLvl is easy, BtnNextGame medium and BtnRetry hard, stacked at 248, 310 and 373.
        if (GameMode.mode != GameMode.Mode.ARCADE) {
            layoutEndGame.btnLvl.hide();
        } else {
            layoutEndGame.btnLvl.setText(R.string.res_easy);
            layoutEndGame.BtnNextGame.setText(R.string.res_medium);
            layoutEndGame.BtnRetry.setText(R.string.res_hard);
            layoutEndGame.btnLvl.setY(LayoutUtils.s(248));
            layoutEndGame.BtnRetry.setY(LayoutUtils.s(373));
            layoutEndGame.BtnNextGame.setY(LayoutUtils.s(310));
        }

        // Time attack has no retry button at the end.
        if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
            layoutEndGame.BtnRetry.hide();

        } else {
            layoutEndGame.lblNew.hide();
            layoutEndGame.lblNewInfo.hide();

            layoutEndGame.lblMovesInfo.show();
            layoutEndGame.lblMovesInfo.setText("" + moves);
        }

        if (AssetsManager.language.equals("ru") || AssetsManager.language.equals("uk") || AssetsManager.language.equals("ar")) {
            layoutEndGame.BtnNextGame.setTextSize(LayoutUtils.s(22));
            layoutPause.BtnUndoAll.setTextSize(LayoutUtils.s(19));
            layoutPause.BtnBackToMenu.setTextSize(LayoutUtils.s(25));
        }

        if (AssetsManager.language.equals("ar")) {
            layoutPause.BtnMoreGames.setTextSize(LayoutUtils.s(19));
        }
        if (AssetsManager.language.equals("el")) {
            layoutPause.BtnMoreGames.setTextSize(LayoutUtils.s(19));
            layoutEndGame.BtnRetry.setTextSize(LayoutUtils.s(22));
        }

        if (AssetsManager.language.equals("id")) {
            layoutEndGame.BtnNextGame.setTextSize(LayoutUtils.s(22));
        }

        // initialize label animation
        xuzhudetian.hideAds();
        initX();

        // themeLevel and themeLevelTa are the level numbers loadLevel compares against before
        // advancing the theme.
        lev = StageChoosePackLevel.selectedLevel;
        lvl_ta = 1;
        themeLevel = lev;
        themeLevelTa = lvl_ta;

        // TIMEATTACK loads lvl_ta and CHALLENGE loads lev, both with no difficulty; other modes
        // load lev at GameMode.hardness.
        if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
            StageGame.loadLevel(lvl_ta, null);
        } else if (GameMode.mode == GameMode.Mode.CHALLENGE) {
            loadLevel(lev, null);
        } else {
            loadLevel(lev, GameMode.hardness);
        }
        paused = false;

    }

    /**
     * Switches App.level to entry num of its world and resets the counters, undo history and hint
     * state. It clears all three tables, may advance the theme, reads the level through parseLevel
     * and builds a Bloc for each coded cell. It finally gives the level's solution to DataSolution
     * for hint playback.
     */
    public static void loadLevel(int num, GameMode.Hardness difficulty) {

        App.level = App.level.getWorld().get(num);
        animInfos = 0;

        // The tutorial shows only on level 0 of world 0 in CHALLENGE, and only when no hint
        // playback was requested.
        if (lev == 0 && App.level.getWorld().getIndex() == 0 && GameMode.mode == GameMode.Mode.CHALLENGE && !showHint) {
            if (!showHint) {
                tutorial.show();
            } else {
                tutorial.visible = false;
            }
        } else {
            tutorial.hide();
        }
        // doSolution sets showHint again after this call, because it is cleared here.
        showHint = false;
        elements = 0;
        winning = false;
        mv = 0;
        sl = 0;
        moves = 0;
        GameMode.timeOver = false;
        GameState.clear();
        // The bitmask 1 + 2 + 4 clears blocs, mat and low together.
        clearTables(1 + 2 + 4);

        // On an even num that differs from either remembered number, the theme moves on and wraps
        // after 4. With both remembered numbers at 6, theme 4 and num 8, theme becomes 5 and then
        // wraps to 0.
        if (num % 2 == 0) {
            if (themeLevel != num || themeLevelTa != num) {
                theme++;
                themeLevel = num;
                themeLevelTa = num;
            }
            if (theme > 4)
                theme = 0;
        }

        blocs.clear();

        App.level.won = false;

        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 16; y++) {
                mat[x][y] = null;
                low[x][y] = null;
            }
        }

        // Difficulty maps to the parseLevel argument: null or any other value gives 0, EASY 1,
        // NORMAL 2 and HARD 3.
        try {
            if (difficulty == GameMode.Hardness.EASY) {
                parseLevel.readFile(num, GameMode.mode, 1);
            } else if (difficulty == GameMode.Hardness.NORMAL) {
                parseLevel.readFile(num, GameMode.mode, 2);
            } else if (difficulty == GameMode.Hardness.HARD) {
                parseLevel.readFile(num, GameMode.mode, 3);
            } else {
                parseLevel.readFile(num, GameMode.mode, 0);
            }

            nb_r = parseLevel.level.row - 1;
            nb_c = parseLevel.level.col - 1;

            // The same formula as a Bloc's x with column 1; at scale 1, with mBufferCW 240 and
            // nb_c 4, it gives 32 + 240 - 80 = 192.
            top_x = (int)((xuzhudetian.scalef(32) * 1.0f) + xuzhudetian.mBufferCW - (xuzhudetian.scalef(16) * (nb_c + 1)));
            top_y = (int)((xuzhudetian.scalef(32) * 1.0f) + xuzhudetian.mBufferCH + xuzhudetian.scalei(15) - (xuzhudetian.scalef(16) * (nb_r + 1)));

            int b;

            // parseLevel stores cells as [row][column], while the tables here use [column][row],
            // so x is the column. Code 1 makes a blocking type 0 target, codes 10 to 14 make
            // targets of types 1, 3, 5, 7 and 9, and codes 20 to 24 make movable blocks of types 2
            // to 10 and count them in elements. A code 21 block (type 4) is placed on a code 11
            // target (type 3), and any other code leaves the cell empty.
            for (int y = 0; y < nb_r + 1; y++) {
                for (int x = 0; x < nb_c + 1; x++) {
                    b = parseLevel.level.bloc[y][x];
                    if (b == 1) {
                        new Bloc(x, y, 0, true);
                    } else if (b == 10) {
                        new Bloc(x, y, 1, true);
                    } else if (b == 11) {
                        new Bloc(x, y, 3, true);
                    } else if (b == 12) {
                        new Bloc(x, y, 5, true);
                    } else if (b == 13) {
                        new Bloc(x, y, 7, true);
                    } else if (b == 14) {
                        new Bloc(x, y, 9, true);
                    } else if (b == 20) {
                        loadBloc(2, x, y); // Fire
                        elements++;
                    } else if (b == 21) {
                        loadBloc(4, x, y); // Water
                        elements++;
                    } else if (b == 22) {
                        loadBloc(6, x, y); // Wood
                        elements++;
                    } else if (b == 23) {
                        loadBloc(8, x, y);
                        elements++;
                    } else if (b == 24) {
                        loadBloc(10, x, y); // Metal
                        elements++;
                    }
                }
            }
        } catch (Exception e) {

        }
        DataSolution.initialize(parseLevel.level.sol);

    }

    /**
     * Bit 1 empties blocs, bit 2 mat and bit 4 low, and sel is always cleared; for example, f = 6
     * empties both tables but keeps the list.
     */
    public static void clearTables(int f) {
        // Clear bloc variables
        sel = null;
        if ((f & 1) == 1) {
            blocs.clear();
        }
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 16; y++) {
                if ((f & 2) == 2) {
                    mat[x][y] = null;
                }
                if ((f & 4) == 4) {
                    low[x][y] = null;
                }
            }
        }
    }

    /**
     * Creates a movable block only for types 2, 4, 6, 8 and 10; any other type creates nothing.
     */
    public static void loadBloc(int type, int x, int y) {
        switch (type) {
            case 2:
                new Bloc(x, y, 2, false);
                break;
            case 4:
                new Bloc(x, y, 4, false);
                break;
            case 6:
                new Bloc(x, y, 6, false);
                break;
            case 8:
                new Bloc(x, y, 8, false);
                break;
            case 10:
                new Bloc(x, y, 10, false);
                break;
        }
    }

    private Painter pausePainter;
    /**
     * Requested pause state; pauseTransition follows it over several frames.
     */
    public static boolean paused;
    /**
     * Progress from 0 to 1 of the pause panel slide.
     */
    private float pauseTransition;
    private LayoutEndGame layoutEndGame = new LayoutEndGame();
    private LayoutPause layoutPause = new LayoutPause();

    /**
     * Runs once per frame in a fixed order: undo and hint, the GameMode tick, block animation with
     * the win check, the pause panel, the end panel and its buttons, then the tutorial or
     * gameCycle. An undo, or a next-level click made before the counters have started, returns
     * early and skips the rest of the frame.
     */
    @Override
    public synchronized void onAction() {

        if (GameMode.mode == GameMode.Mode.TIMEATTACK && !GameMode.timeOver && animTransition == 0) {
            layoutEndGame.BtnNextGame.setText(R.string.res_next_level);
        }
        if (GameMode.timeOver && GameMode.mode == GameMode.Mode.TIMEATTACK) {
            layoutEndGame.BtnRetry.setText(R.string.res_retry);
            if (AssetsManager.language.equals("pt-br") || AssetsManager.language.equals("el")) {
                layoutEndGame.BtnRetry.setTextSize(LayoutUtils.s(14));
            }
        }
        if (GameMode.mode == GameMode.Mode.CHALLENGE) {
            layoutEndGame.lblMovesInfo.setText("" + moves);
        }
        if (moves == 0) {
            btnUndo.hide();
        } else {
            btnUndo.show();
        }

        // undo and hint buttons
        {
            // Undo works only while no panel is sliding and no hint playback runs. It restores the
            // last GameState snapshot and returns, so no other input is handled that frame.
            if (moves != 0 && animTransition == 0 && pauseTransition == 0 && sl == 0) {
                btnUndo.onAction();
                if (btnUndo.onClick) {
                    GameState.pop();
                    sel = null;
                    moves--;
                    mv--;
                    return;
                }
            }

            // The click is read before btnHint.onAction runs this frame. With an unlocked
            // solution, playback starts at once; otherwise call(0) leads to onCall, which shows a
            // dialog.
            if (animTransition == 0 && pauseTransition == 0 && sl == 0 && btnHint.onClick) {
                App.clickSound.play();
                if (SolutionManager.hasSolution(App.level.getKey())) {
                    doSolution();
                } else {
                    call(0);
                }
            }
            // The hint button is processed and drawn only in CHALLENGE.
            if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                btnHint.onAction();
            }
        }

        GameMode.onAction();
        // Advances the end-panel star rotation by 3 each frame.
        rotationStar += 3;

        {
            goc = false;

            // While a panel is sliding, or the GameMode countdown go123 is not 1, blocks keep
            // animating except in TIMEATTACK, where they freeze.
            if (animTransition != 0 || pauseTransition != 0 || GameMode.go123 != 1) {
                if (GameMode.mode != GameMode.Mode.TIMEATTACK) {
                    int n = blocs.size();
                    for (int i = 0; i < n; i++) {
                        blocs.get(i).onAction();
                    }
                }
            } else {
                int n = blocs.size();
                for (int i = 0; i < n; i++) {
                    blocs.get(i).onAction();
                }
            }

            // if container has change
            if (goc) {
                checkBlocs();

            }
        }

        // The pause panel moves 0.05 per frame, about 20 frames each way. Ads are shown once it is
        // fully in and hidden once it is fully out.
        if (paused) {
            if (pauseTransition < 1) {
                pauseTransition += 0.05f;
                if (pauseTransition > 1) {
                    pauseTransition = 1;
                    xuzhudetian.showAds();
                }
            }
        } else {
            if (pauseTransition > 0) {
                pauseTransition -= 0.05f;
                if (pauseTransition < 0) {
                    pauseTransition = 0;
                    xuzhudetian.hideAds();
                }
            }
        }
        if (pauseTransition != 0) {
            // Offset equals the buffer width times (1 - progress) squared, positive while pausing
            // and negative while resuming; with a width of 480 and progress 0.5, the offset is
            // 120, and at progress 1 it is 0.
            float v = (1 - pauseTransition);
            float vx = xuzhudetian.getBufferWidth() * (v * v) * (paused ? 1 : -1);
            decaleForPause(vx);
            layoutPause.onAction();
            // Pause buttons respond only once the layout reports it is ready.
            if (layoutPause.isReady()) {
                if (layoutPause.BtnContinue.onClick) {
                    App.clickSound.play();
                    paused = false;
                    GameMode.onUnPause();
                }

                // Reloading the level wipes every move and the undo history.
                if (layoutPause.BtnUndoAll.onClick) {
                    noreset = false;
                    App.clickSound.play();
                    if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
                        StageGame.loadLevel(lvl_ta, null);
                    } else {
                        StageGame.loadLevel(lev, GameMode.hardness);
                    }
                    paused = false;
                    GameMode.onUnPause();
                }

                if (layoutPause.BtnBackToMenu.onClick) {
                    App.clickSound.play();
                    GameMode.onBackButton();
                    GameMode.onUnPause();
                    pauseTransition = 0;
                    paused = false;
                }

                if (layoutPause.BtnMoreGames.onClick) {
                    paused = true;
                    App.clickSound.play();
                    // Hands off to the MMUSIA library while the game stays paused.
                    MMUSIA.launchBeforeExit(xuzhudetian.getContext(), 999999);
                    moregames = true;
                }
            }
        }

        // Time-over texts are set again every frame while the time has run out.
        if (GameMode.timeOver) {
            layoutEndGame.lblTitle.setText(R.string.res_time_over);
            if (xuzhudetian.getResString(R.string.mmusia_lang).equals("es") || xuzhudetian.getResString(R.string.mmusia_lang).equals("pt-br")
                    || xuzhudetian.getResString(R.string.mmusia_lang).equals("ro") || xuzhudetian.getResString(R.string.mmusia_lang).equals("ja")
                    || xuzhudetian.getResString(R.string.mmusia_lang).equals("el") || xuzhudetian.getResString(R.string.mmusia_lang).equals("it")) {
                layoutEndGame.lblTime.setSize(LayoutUtils.s(25));
            }
            if (xuzhudetian.getResString(R.string.mmusia_lang).equals("lt")) {
                layoutEndGame.lblTime.setSize(LayoutUtils.s(22));
            }
            if (xuzhudetian.getResString(R.string.mmusia_lang).equals("ru")) {
                layoutEndGame.lblTime.setSize(LayoutUtils.s(20));
            }
            layoutEndGame.lblTime.setText(R.string.res_total_time);
            layoutEndGame.lblMoves.setText(R.string.res_level);
            // This runs every frame, so the line is set 30 below its place (156), not moved by 30.
            layoutEndGame.lblScoreInfo.setY(LayoutUtils.s(156) + xuzhudetian.scalef(30));
            layoutEndGame.lblProgressInfo.hide();
            layoutEndGame.lblMovesInfo.setText("0");
            layoutEndGame.lblScoreInfo.setText("0");
        } else {
            layoutEndGame.lblNewInfo.setText(GameMode.timeToString((int)(GameMode.nextTime / 1000)));
        }
        // victory and victory animation
        if (App.level.won && waiting < 1) {
            waiting += 0.07;
        }
        // After the delay, the game timer pauses, ads are shown once per level through adshown,
        // and the panel slides in over 20 frames. When there is no win, it slides out and waiting
        // resets once it is fully hidden.
        if (App.level.won && waiting > 1) {
            GameMode.onPause();
            if (!adshown) {
                adshown = true;
                xuzhudetian.showAds();
            }
            animTransition += 0.05;
            if (animTransition > 1) {
                animTransition = 1;

            }
        } else {
            if (animTransition > 0) {
                animTransition -= 0.05;
                if (animTransition < 0) {
                    animTransition = 0;
                    waiting = 0;
                }
            }
        }
        if (GameMode.mode == GameMode.Mode.CHALLENGE
                && (App.level.getWorld() != null || App.level.getWorld().getSize() != 0)) {
            // True only for the last level of the world, using integer percent: index 9 of 10
            // gives 100 and index 8 gives 90.
            if ((App.level.getIndex() + 1) * 100 / App.level.getWorld().getSize() == 100) {
                endPack = true;
                layoutEndGame.BtnNextGame.setText(R.string.res_next_pack);
            } else {
                endPack = false;
                layoutEndGame.BtnNextGame.setText(R.string.res_next_level);
            }
        }
        if (animTransition != 0) {
            float v = (1 - animTransition);
            // Same easing as the pause panel, positive while won.
            float vx = xuzhudetian.getBufferWidth() * (v * v) * (App.level.won ? 1 : -1); // position
            decaleForEndGame(vx);
            layoutEndGame.onAction();
        }

        // Once the panel is fully in, animInfos rises 0.04 per frame, about 25 frames. Counters
        // are multiplied by f = animInfos squared, so they count up slowly and then faster, and
        // the win sound plays each frame until animInfos stops at 1.
        if (App.level.won) {
            if (animTransition == 1) {
                if (animInfos == 0 && endPack) {
                    // The rating prompt (onCall code 1) is requested only on the first count-up
                    // frame, and only at the end of a pack.
                    call(1);
                }
                animInfos += 0.04f;
                if (animInfos > 1) {
                    animInfos = 1;
                } else {
                    App.winSound.play();
                }
            }
            float f = animInfos * animInfos; // f => x²

            if (!GameMode.timeOver) {
                layoutEndGame.lblTitle.setText(R.string.res_win_level);
                layoutEndGame.lblTimeInfo.setText(GameMode.timeToString((int)(GameMode.elapsedTime() / 1000 * f)));
                if (GameMode.mode == GameMode.Mode.ARCADE) {
                    layoutEndGame.lblMovesInfo.setText(moves + "");
                    layoutEndGame.lblScoreInfo.setText("" + (int)GameMode.score * f);
                    layoutEndGame.lblScoreInfo.hide();

                }
            } else {
                layoutEndGame.lblMoves.setText(R.string.res_time_bonus);
                layoutEndGame.lblMovesInfo.setText("" + App.level.getIndex()); // level
            }

            if (GameMode.timeOver) {
                layoutEndGame.lblScoreInfo.hide();
                layoutEndGame.lblTitle.setText(R.string.res_time_over);
                layoutEndGame.BtnNextGame.setText(R.string.res_retry);
                if (AssetsManager.language.equals("el")) {
                    layoutEndGame.BtnNextGame.setTextSize(xuzhudetian.scalei(20));
                }
                layoutEndGame.lblMoves.setText(R.string.res_level);

                layoutEndGame.lblTimeInfo.setText(GameMode.timeToString((int)(GameMode.previousTime / 1000 * f)));
                layoutEndGame.lblMovesInfo.setText("" + (int)(lvl_ta * f));
                layoutEndGame.lblScoreInfo.setText("" + (int)(Util.getMaxLevelTimeAttack() * f));

                layoutEndGame.lblNew.setText(xuzhudetian.getResString(R.string.res_best_score));

                if (Util.getMaxLevelTimeAttack() > lvl_ta) {
                    layoutEndGame.lblNewInfo.setText("" + (int)(Util.getMaxLevelTimeAttack() * f));
                } else {
                    layoutEndGame.lblNewInfo.setText("" + (int)(lvl_ta * f));
                }
                if (AssetsManager.language.equals("uk") || AssetsManager.language.equals("ar") || AssetsManager.language.equals("el")) {
                    layoutEndGame.lblTime.setSize(xuzhudetian.scalei(20));
                }
            } else {
                if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
                    layoutEndGame.lblMoves.setText(R.string.res_time_bonus);

                    layoutEndGame.lblTimeInfo.setText(GameMode.timeToString((int)(GameMode.elapsedTime() / 1000 * f)));
                    // The bonus is 5 per movable block, so 4 blocks show timeToString(20).
                    layoutEndGame.lblMovesInfo.setText("+ " + GameMode.timeToString(elements * 10 / 2));

                    Painter timeBonusPainter = new Painter();
                    timeBonusPainter.setStrokeColor(Color.BLACK);
                    timeBonusPainter.setStrokeWidth(xuzhudetian.scalef(3));
                    timeBonusPainter.setFontColor(Color.rgb(255, 216, 0));
                    timeBonusPainter.setFontSize(xuzhudetian.scalef(30));

                    layoutEndGame.lblNew.setPainter(timeBonusPainter);
                    layoutEndGame.lblNewInfo.setPainter(timeBonusPainter);
                    layoutEndGame.lblNewInfo.setText(GameMode.timeToString((int)(GameMode.nextTime * f / 1000)));
                    if (AssetsManager.language.equals("es") || xuzhudetian.getResString(R.string.mmusia_lang).equals("ja")
                            || xuzhudetian.getResString(R.string.mmusia_lang).equals("lt") || xuzhudetian.getResString(R.string.mmusia_lang).equals("ru")
                            || AssetsManager.language.equals("id")) {
                        layoutEndGame.lblNew.setSize(xuzhudetian.scalei(27));
                    }
                }
            }
            if (GameMode.mode == GameMode.Mode.ARCADE) {
                layoutEndGame.lblNew.show();
                layoutEndGame.lblNewInfo.show();
                layoutEndGame.lblNew.setText(xuzhudetian.getResString(R.string.res_score));
                layoutEndGame.lblNewInfo.setText("" + (int)(GameMode.score * f));
            } else if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                layoutEndGame.lblNew.hide();
                layoutEndGame.lblNewInfo.hide();
            }
        }
        // end slide label

        if (GameMode.mode == GameMode.Mode.ARCADE) {
            if (layoutEndGame.btnLvl.onClick) { // EASY
                noreset = true;
                animInfos = 0;
                App.clickSound.play();
                lev++;
                GameMode.hardness = GameMode.Hardness.EASY;
                loadLevel(lev, GameMode.Hardness.EASY);
                GameMode.onNextLevel();
                xuzhudetian.hideAds();
                adshown = false;
            } else if (layoutEndGame.BtnNextGame.onClick) { // Medium
                noreset = true;
                if (animInfos == 0)
                    return;
                animInfos = 0;
                App.clickSound.play();
                lev++;
                GameMode.hardness = GameMode.Hardness.NORMAL;
                loadLevel(lev, GameMode.Hardness.NORMAL);
                GameMode.onNextLevel();
                xuzhudetian.hideAds();
                adshown = false;
            } else if (layoutEndGame.BtnRetry.onClick) { // Hard
                noreset = true;
                animInfos = 0;
                App.clickSound.play();
                lev++;
                GameMode.hardness = GameMode.Hardness.HARD;
                loadLevel(lev, GameMode.Hardness.HARD);
                GameMode.onNextLevel();
                xuzhudetian.hideAds();
                adshown = false;
            }
        }
        if (GameMode.mode != GameMode.Mode.ARCADE) {
            if (layoutEndGame.BtnNextGame.onClick) {
                // Clicks are ignored until the count-up has started.
                if (animInfos == 0)
                    return;
                animInfos = 0;
                App.clickSound.play();
                if (!GameMode.timeOver) {
                    // Level numbers wrap from 99 back to 1, and stay unchanged after a time-out.
                    lev++;
                    if (lev >= 100) {
                        lev = 1;
                    }
                }
                // A time attack win moves to the next lvl_ta and saves preferences when it beats
                // the stored best. Every other case, including CHALLENGE, restarts time attack at
                // level 1 with previousTime 45000, and CHALLENGE then continues in the block
                // below.
                if (GameMode.mode == GameMode.Mode.TIMEATTACK && !GameMode.timeOver) {
                    lvl_ta++;
                    noreset = true;
                    if (lvl_ta > Util.getMaxLevelTimeAttack()) {
                        Util.savePreferences(xuzhudetian.getContext());
                    }
                    loadLevel(lvl_ta, null);
                    GameMode.onNextLevel();
                    xuzhudetian.hideAds();
                    adshown = false;
                } else {
                    lvl_ta = 1;
                    GameMode.previousTime = 45000;
                    noreset = true;
                    loadLevel(lvl_ta, null);
                    GameMode.onUnPause();
                    GameMode.onReset();
                    xuzhudetian.hideAds();
                    adshown = false;
                }

                if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                    // After the last pack's final level the app moves to stage 5; after any other
                    // pack's final level it moves to stage 6 with that pack's index; otherwise the
                    // next level loads.
                    if (Util.currentPack + 1 == App.Maxpack && endPack) { // last level of the last pack
                        App.setStage(5);
                    } else if (endPack) {
                        StageEndPack.packNumber = App.level.getWorld().getIndex();
                        App.setStage(6);
                    } else {
                        loadLevel(lev, null);
                        GameMode.onNextLevel();
                        xuzhudetian.hideAds();
                    }
                    adshown = false;
                }
            }
            // CHALLENGE reloads lev at GameMode.hardness; other modes reset golose and reload
            // lvl_ta.
            if (layoutEndGame.BtnRetry.onClick) {
                animInfos = 0;
                App.clickSound.play();
                if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                    loadLevel(lev, GameMode.hardness);
                } else {
                    GameMode.golose = 0;
                    loadLevel(lvl_ta, null);
                }
                xuzhudetian.hideAds();
                adshown = false;
                GameMode.onUnPause();
                GameMode.onReset();
            }
        }

        // While the tutorial is visible it replaces gameCycle, so the board takes no input.
        if (tutorial.visible) {
            btnHint.hide();
            tutorial.onAction();
        } else {
            btnHint.show();
            gameCycle();
        }
    }

    /**
     * elapsedRealtime, in milliseconds, of the last hint playback tick.
     */
    long timer;

    /**
     * Sets the spacing of hint moves: 8000 ms spread over the solution when it has more than 5
     * moves (10 moves give 800 ms each), otherwise 2000 ms per move. Does nothing while a panel is
     * sliding. Each tick may play one solution move; then it takes touch input when no playback is
     * running and steps the blocks.
     */
    private void gameCycle() {
        int delta;
        if (DataSolution.getSize() > 5) {
            delta = 8000 / DataSolution.getSize();
        } else {
            delta = 2000;
        }

        if (!layoutPause.isVisible()) {
            // return if menus are actives
            if (animTransition != 0 || pauseTransition != 0) {
                return;
            }

            long now = SystemClock.elapsedRealtime();
            if (now - timer > delta) {
                timer = now;
                if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                    // timesup is only set in CHALLENGE, so hint playback advances only in that
                    // mode.
                    timesup = true;
                }
                // play the next move of the solution
                if (showHint && mv == 0 && sl < DataSolution.getSize() && timesup) {
                    showstar = false;
                    timesup = false;
                    DataMove dm = DataSolution.get(sl);
                    // The move's x and y index mat as column and row. If no movable block is
                    // there, playback stops and its state resets.
                    sel = mat[dm.x][dm.y];

                    if (sel == null) {
                        GameMode.timeOver = false;
                        GameMode.alreadyload = false;
                        showHint = false;
                        sl = 0;
                        return;
                    }
                    // push needs sel to be this very block, which the line above arranges.
                    sel.push(dm.d);
                    sl++;
                }
            }

            // In TIMEATTACK touch input waits for the countdown to finish (go123 is 1); in all
            // modes hint playback blocks it.
            if (sl == 0 && GameMode.mode == GameMode.Mode.TIMEATTACK && GameMode.go123 == 1) {
                blocSelection();
            } else if (GameMode.mode != GameMode.Mode.TIMEATTACK && sl == 0) {
                blocSelection();
            }

            if (GameMode.mode == GameMode.Mode.TIMEATTACK && GameMode.go123 == 1) {
                int n = StageGame.blocs.size();
                for (int i = 0; i < n; i++) {
                    StageGame.blocs.get(i).onAction();
                }
            } else if (GameMode.mode != GameMode.Mode.TIMEATTACK) {
                int n = StageGame.blocs.size();
                for (int i = 0; i < n; i++) {
                    StageGame.blocs.get(i).onAction();
                }
            }

            if (!animation) {
                if (fDelete) {
                    fDelete = false;
                    delete();
                } else if (!fWin) {

                }
            }
        }
    }

    /**
     * Draws back to front: theme background, translucent board rectangle, targets, movable blocks,
     * HUD, tutorial, then the overlays. Each panel sits behind a white veil of alpha 255 *
     * progress * 2 / 3, so 170 at full progress and 85 at half.
     */
    @Override
    public synchronized void onRender() {
        if (theme == 0) {
            xuzhudetian.drawBitmap(xuzhudetian.getBitmap(WATER[11]), 0, 0);
        } else if (theme == 1) {
            xuzhudetian.drawBitmap(xuzhudetian.getBitmap(FIRE[11]), 0, 0);
        } else if (theme == 2) {
            xuzhudetian.drawBitmap(xuzhudetian.getBitmap(NATURE[11]), 0, 0);
        } else if (theme == 3) {
            xuzhudetian.drawBitmap(xuzhudetian.getBitmap(STONE[11]), 0, 0);
        } else if (theme == 4) {
            xuzhudetian.drawBitmap(xuzhudetian.getBitmap(METAL[11]), 0, 0);
        }
        Paint pBg = new Paint();
        pBg.setColor(Color.argb(127, 255, 255, 255));

        // Covers nb_c by nb_r cells, starting at the pixel corner of cell (1,1).
        xuzhudetian.drawRect(top_x, top_y, (int)(nb_c * xuzhudetian.scalef(32)), (int)(nb_r * xuzhudetian.scalef(32)), pBg);

        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 16; y++) {
                if (low[x][y] != null) {
                    low[x][y].onRender();
                }
            }
        }

        int n = blocs.size();
        for (int i = 0; i < n; i++) {
            blocs.get(i).onRender();
        }
        GameMode.onRender();
        btnUndo.onRender();
        if (GameMode.mode == GameMode.Mode.CHALLENGE) {
            btnHint.onRender();
        }
        tutorial.onRender();

        if (pauseTransition > 0) { // pause
            xuzhudetian.drawColor(Color.argb((int)(255 * (pauseTransition * 2) / 3), 255, 255, 255));
            layoutPause.onRender();
        }
        if (animTransition > 0) {
            xuzhudetian.drawColor(Color.argb((int)(255 * (animTransition * 2) / 3), 255, 255, 255));
            layoutEndGame.onRender();
            // Star layout: a score of 1 or less draws three stars at quarter widths, between 1 and
            // 2 two stars at third widths, and between 2 and 3 one centred star. posY grows with
            // animInfos from -starSize - 30, so the stars drop in from above the screen.
            if (GameMode.mode == GameMode.Mode.CHALLENGE) {
                float posX = xuzhudetian.getBufferWidth() / 4.0f;
                int posY = (int)(animInfos
                        * (xuzhudetian.scalef(10.0f) + xuzhudetian.getBufferHeight() / 2.0f + starSize * 3.0f / 2.0f)
                        - starSize - 30.0f);

                if (GameMode.score <= 1) {
                    xuzhudetian.drawBitmap(star, (int)posX, posY, rotationStar + 20, starPaint);
                    xuzhudetian.drawBitmap(star, (int)(2 * posX), posY, rotationStar, starPaint);
                    xuzhudetian.drawBitmap(star, (int)(3 * posX), posY, rotationStar - 20, starPaint);
                } else {
                    if (GameMode.score > 1f && GameMode.score < 2f) {
                        posX = xuzhudetian.getBufferWidth() / 3.0f;
                        xuzhudetian.drawBitmap(star, (int)posX, posY, rotationStar + 20, starPaint);
                        xuzhudetian.drawBitmap(star, (int)(2 * posX), posY, rotationStar, starPaint);
                    } else {
                        if (GameMode.score > 2f && GameMode.score < 3f) {
                            posX = xuzhudetian.getBufferWidth() / 2.0f;
                            xuzhudetian.drawBitmap(star, (int)posX, posY, rotationStar, starPaint);
                        }
                    }
                }
            }

        }

    }

    // Remember the original x positions of the layouts for the slide animations
    private void initX() {

        // Clears both panel flags. The x values saved below are the rest positions that
        // decaleForEndGame and decaleForPause add their offsets to, so they must be read while no
        // offset is applied.
        paused = false;
        animTransition = 0;

        xLblTitle = layoutEndGame.lblTitle.getX();
        xLblMovesInfo = layoutEndGame.lblMovesInfo.getX();
        xLblTime = layoutEndGame.lblTime.getX();
        xLblTimeInfo = layoutEndGame.lblTimeInfo.getX();
        xLblNew = layoutEndGame.lblNew.getX();
        xLblMoves = layoutEndGame.lblMoves.getX();
        xLblScoreInfo = layoutEndGame.lblScoreInfo.getX();
        xLblNewInfo = layoutEndGame.lblNewInfo.getX();
        xLblProgressInfo = layoutEndGame.lblProgressInfo.getX();
        xBtnNextGame = layoutEndGame.BtnNextGame.getX();
        xBtnRetry = layoutEndGame.BtnRetry.getX();
        xBtnLvl = layoutEndGame.btnLvl.getX();

        xP_LblTitle = layoutPause.lblTitle.getX();
        xP_BtnContinue = layoutPause.BtnContinue.getX();
        xP_BtnUndoAll = layoutPause.BtnUndoAll.getX();
        xP_BtnBackToMenu = layoutPause.BtnBackToMenu.getX();
        xP_BtnMoreGames = layoutPause.BtnMoreGames.getX();
    }

    float xBtnEasy;
    float xBtnNextGame;
    float xBtnRetry;
    float xBtnLvl;
    float xLblBestScore;
    float xLblBestScoreInfo;
    float xLblProgress;
    float xLblTitle;
    float xLblTouches;
    float xLblMovesInfo;
    float xLblTime;
    float xLblTimeInfo;
    float xLblNew;
    float xLblMoves;
    float xLblScoreInfo;
    float xLblNewInfo;
    float xLblProgressInfo;

    float xP_LblTitle;
    float xP_BtnChoosePack;
    float xP_BtnContinue;
    float xP_BtnRetry;
    float xP_BtnUndoAll;
    float xP_BtnBackToMenu;
    float xP_BtnMoreGames;

    /**
     * Places each end-panel label and button at its saved rest x plus s. Because positions are set
     * absolutely rather than moved, repeated calls never drift. Nothing happens until the layout
     * is ready.
     */
    void decaleForEndGame(float s) {
        if (layoutEndGame != null) {
            if (layoutEndGame.isReady()) {
                layoutEndGame.lblTitle.setX(xLblTitle + s);
                layoutEndGame.lblMovesInfo.setX(xLblMovesInfo + s);
                layoutEndGame.lblTime.setX(xLblTime + s);
                layoutEndGame.lblTimeInfo.setX(xLblTimeInfo + s);
                layoutEndGame.lblMoves.setX(xLblMoves + s);
                layoutEndGame.lblScoreInfo.setX(xLblScoreInfo + s);
                layoutEndGame.lblProgressInfo.setX(xLblProgressInfo + s);
                layoutEndGame.lblNew.setX(xLblNew + s);
                layoutEndGame.lblNewInfo.setX(xLblNewInfo + s);

                layoutEndGame.BtnNextGame.setX(xBtnNextGame + s);
                layoutEndGame.BtnRetry.setX(xBtnRetry + s);
                layoutEndGame.btnLvl.setX(xBtnLvl + s);
            }
        }
    }

    /**
     * Same absolute placement for the pause panel's title and buttons.
     */
    void decaleForPause(float s) {
        if (layoutPause != null) {
            if (layoutPause.isReady()) {
                layoutPause.lblTitle.setX(xP_LblTitle + s);
                layoutPause.BtnContinue.setX(xP_BtnContinue + s);
                layoutPause.BtnUndoAll.setX(xP_BtnUndoAll + s);
                layoutPause.BtnBackToMenu.setX(xP_BtnBackToMenu + s);
                layoutPause.BtnMoreGames.setX(xP_BtnMoreGames + s);
            }
        }
    }

    /**
     * True when the current level is the last of its world; it picks the next-pack text, the
     * rating prompt and the stage switch.
     */
    boolean endPack = false;

    /**
     * Single particle system shared by all blocks; only touched on SDK versions above 8.
     */
    public static Particules particules = new Particules();
    /**
     * Star size of 50 scaled units; the star bitmap below is scaled to it once, when the class
     * loads.
     */
    static final int starSize = (int)xuzhudetian.scalef(50);
    public static boolean moregames = false;
    static final Bitmap star = Bitmap.createScaledBitmap(xuzhudetian.loadBitmap(K.GFX_MENU_ELM_ACHIEVEMENT_FULL), starSize, starSize, true);
    public static boolean showstar = true;

    /**
     * Reloads the current level fresh, then sets showHint and resets sl and mv so gameCycle
     * replays the stored solution from its first move. It also records, through SolutionManager,
     * that a solution was asked for this level.
     */
    public static void doSolution() {
        tutorial.hide();
        if (GameMode.mode == GameMode.Mode.TIMEATTACK) {
            showHint = true;
            noreset = false;
            loadLevel(lvl_ta, null);
        } else {
            loadLevel(lev, null);
        }
        // Must follow loadLevel, which clears showHint.
        showHint = true;

        paused = false;
        sl = 0;
        mv = 0;
        GameMode.onUnPause();

        // remember when a solution was asked for this level
        SolutionManager.setAskedSolutionDate(App.level.getKey());
    }

    /**
     * Code 0 opens the solution dialog, or the no-solution dialog when SolutionManager refuses;
     * code 1 asks for a rating; other codes do nothing.
     */
    @Override
    public void onCall(int code) {
        if (code == 0) { // solution
            if (SolutionManager.canAskSolution()) {
                SolutionManager.doSolutionDialog();
            } else {
                SolutionManager.doNoSolutionDialog();
            }
        } else if (code == 1) // ask for a rating
        {
            Util.showAsk4Rate(xuzhudetian.getContext());
        }

    }

    int rotationStar = 0;
    public Button btnUndo;
    private Button btnHint;
    public static boolean winning;
    /**
     * Win delay counter; see the victory block in onAction.
     */
    float waiting;
    public static boolean noreset = true;
    private Painter endPainter;
    private Paint starPaint;

    /**
     * Set on each hint tick in CHALLENGE and consumed when a solution move is played.
     */
    public static boolean timesup;
    /**
     * True while hint playback is requested; loadLevel clears it, and so does a failed playback
     * step.
     */
    public static boolean showHint;
}
