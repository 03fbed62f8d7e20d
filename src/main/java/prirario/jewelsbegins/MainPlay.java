/*
 * Runs a match-three board game on one AndEngine scene: a start menu with a sound toggle and link
 * buttons, and an 8 by 8 board of jewel sprites with score, level, percent and record texts.
 * Touches pick two orthogonally adjacent pieces, and their grid slots (px, py) are swapped. A
 * 0.03-second timer then slides every sprite 8 pixels per tick toward its slot and, once nothing
 * moves, either undoes a swap that made no run or removes all runs of three or more. Removal
 * scores each piece, drops the pieces above, refills columns and repeats until no run is left,
 * then checks whether any move remains and whether the level quota is met. The flags isSwapping,
 * isDropping, gamePause and noMove are shared between touch handlers and the timer and decide
 * which step runs next. loadMenu(true) must run before load(true), and load(true) only once,
 * because they create the scene, sprites, grid and timer that the later reset paths reuse.
 */
package prirario.jewelsbegins;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainPlay {

	/**
	 * True from the moment a game is loaded until loadMenu runs again.
	 */
	public boolean isGame;
	private Scene scene;
	private boolean isBackMenu,isSwapping,isDropping,noMove,gamePause;
	/**
	 * FIRST_COTA is the number of removed pieces that completes level 1, and each level adds
	 * RISE_COTA to it. RISE_COTA is also used as an off-board column while the level-end pause
	 * runs. overEffectTime is counted in timer ticks.
	 */
	private static final int RISE_COTA=50,FIRST_COTA=150,overEffectTime=100;  
	/**
	 * Slot (i, j) is drawn at (offX+i*56, offY+j*56), so (2, 3) is at (127, 328). The 56-pixel
	 * pitch is exactly 7 timer steps of 8 pixels, so sprites that start a whole number of slots
	 * away land on their slot exactly.
	 */
	private static final float PIECE_SPACE=56, offX=15, offY=160;
	private static final int BASE_SCORE=1,GAME_SIZE=8,GAME_HEIGH=8;
	private AnimatedSprite speakerSprite;
	private Sprite jewelsSprite,backgroundSprite,classicButton,prirarioButton,quitGameSprite,likeUsButton;
	private Sprite targetSprite;
	private ChangeableText levelText, recordText,nextLevelText,completedText;
	private ChangeableText[] scoreNumTexts;
	private ChangeableText scoreText;
	private int totalCota,numPieceLevel,levelScore,countToOver, pauseTime;
	private int levelPercent,matchTime;
	/**
	 * Face index per cell, as [column][row], produced by CreateMatrix; it is also refilled from
	 * the grid before checking for possible moves.
	 */
	private int[][] matrix;
	private boolean gameFirstTime,madeMove;
	private TimerHandler timerHandler; 
	
	private DiamondCell piece;
	/**
	 * Piece picked by the first touch, or null when nothing is selected.
	 */
	private DiamondCell firstPiece;
	private DiamondCell tempPiece;
	/**
	 * The last swapped pair, kept so the timer can swap them back when the swap made no run.
	 */
	private DiamondCell piece1,piece2;
	private Random rnd;
	private int face;
	private Point pXY;
	private List<List<Point>> pieceMatch;
	private Pool<Point> poolPoint;
	private Pool<List<Point>> poolList;
	private Pool<List<List<Point>>> poolList2;
	private Pool<DiamondCell> poolPiece;
	/**
	 * Indexed [column][row] with row 0 at the top; each cell's px and py hold the slot its sprite
	 * is sliding toward, and a cell is null only between removal and refill.
	 */
	private DiamondCell[][] grid;
	
	private StringBuilder writeScore;
	private int recordScore;
	
	private int swapX,swapY,gameLevel;
	/**
	 * goodSoundCount counts runs removed since the player's last swap, across cascades, and picks
	 * the match sound and the chain bonus; textNumCount is the next free floating score label.
	 */
	private int missingPiece,numScore,goodSoundCount,textNumCount;
	
	/**
	 * Starting values for a new game; load(true) calls it before the matrix is built, because
	 * numPieceLevel sets how many faces CreateMatrix may use.
	 */
	private void setUpVar(){
		matchTime=0;
		gameLevel=1;
		levelScore=0;
		totalCota=FIRST_COTA;
		numPieceLevel=5;
		rnd=new Random();
		pXY=new Point();
		isSwapping=false;
		isDropping=false;
		noMove=false;
		gamePause=false;
	}
	
	/**
	 * Loads the stored best score; any text that does not parse as an integer, including "No
	 * record", leaves the record at 0, since the parse failure is caught.
	 */
	private void handleRecord(){
		writeScore= new StringBuilder();
		String record= ScreenManager.readScoreFile("JewelsClassic.txt");
		
		if(record=="No record"){
			recordScore=0;
		}
		else{
			try{
				this.recordScore=Integer.parseInt(record.trim());
			}catch(Exception e){
				this.recordScore=0;
			}
		}
	}
	
	/**
	 * Creates the 20 floating score labels once, hidden, and attaches them to the scene. Each
	 * removal pass reuses them from index 0, one label per removed cell.
	 */
	private void createLedScore(){
		 scoreNumTexts=new ChangeableText[20];
			for(int i=0;i<20;i++){
				scoreNumTexts[i] = new ChangeableText(0, 0, GameResouce.ledFont, "xx"); 
				scoreNumTexts[i].setVisible(false);
				scoreNumTexts[i].setWidth(256);	
				scene.attachChild(scoreNumTexts[i]);
			}	  
	}
	
	/**
	 * On the first call builds the scene, its background and four buttons; later calls only show
	 * them again and clear gameFirstTime, so the next Classic press takes load's reset path
	 * instead of rebuilding. Touch areas are registered on every call because hideMenu unregisters
	 * them.
	 */
	public void loadMenu(boolean firstTime){		
		isGame=false;
		if(firstTime){
			scene=new Scene();
			scene.setBackground(new SpriteBackground(new Sprite(0, 0, GameResouce.menuRegion)));
			gameFirstTime=true;
			gamePause=true;
				
			// Acts on ACTION_UP only, so a press that is dragged off the button and released
			// elsewhere does nothing.
			classicButton =new Sprite(127, 390, GameResouce.classicButtonRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchScene,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pTouchScene.getAction()){
					case MotionEvent.ACTION_UP:
						hideMenu();
						GameResouce.matchSound.play();
						load(gameFirstTime);
						break;
					}
					return true;
				}
			};
			
	        likeUsButton=new Sprite(127, 477, GameResouce.likeUsRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchScene,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pTouchScene.getAction()){
					case MotionEvent.ACTION_UP:
						GameResouce.matchSound.play();
						GameLogic.ClickLink("http://facebook.com/examplestudio");
						break;
					}
					return true;
				}
			};
	                
			prirarioButton=new Sprite(127, 564, GameResouce.prirarioRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchScene,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pTouchScene.getAction()){
					case MotionEvent.ACTION_UP:
						GameResouce.matchSound.play();
						GameLogic.ClickLink("https://play.google.com/store/apps/developer?id=ExampleStudio");
						break;
					}
					return true;
				}
			};
	                
			// Toggles the engine's master volume between 0 and 1, and shows frame 1 of the speaker
			// while muted and frame 0 while sound is on.
			speakerSprite=new AnimatedSprite(380, 625, GameResouce.speakerTiled){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchScene,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pTouchScene.getAction()){
					case MotionEvent.ACTION_UP:
						if(ScreenManager.core.getEngine().getSoundManager().getMasterVolume()!=0){
							ScreenManager.core.getEngine().getSoundManager().setMasterVolume(0);
							speakerSprite.stopAnimation(1);
						}
						else{
							ScreenManager.core.getEngine().getSoundManager().setMasterVolume(1);
							speakerSprite.stopAnimation(0);
						}
						break;
					}
					return true;
			     }
			};
			scene.attachChild(speakerSprite);
			scene.attachChild(classicButton);
	        scene.attachChild(likeUsButton);
	        scene.attachChild(prirarioButton);
	        }
		else{
			gameFirstTime=false;
			classicButton.setVisible(true);
			likeUsButton.setVisible(true);
			prirarioButton.setVisible(true);
			speakerSprite.setVisible(true);
		}
		// Registered on every call, so the buttons respond again after hideMenu.
		scene.registerTouchArea(speakerSprite);
		scene.registerTouchArea(classicButton);
		scene.registerTouchArea(likeUsButton);
		scene.registerTouchArea(prirarioButton);	
	}
	
	public void hideMenu(){
        scene.unregisterTouchArea(classicButton);
        scene.unregisterTouchArea(likeUsButton);
        scene.unregisterTouchArea(prirarioButton);
        scene.unregisterTouchArea(speakerSprite);
		speakerSprite.setVisible(false);
		classicButton.setVisible(false);
        likeUsButton.setVisible(false);
        prirarioButton.setVisible(false);
	}
	
	/**
	 * Starts a game. With firstTime it creates every game sprite, the grid and the timer;
	 * otherwise it resets the existing ones, so a false argument needs an earlier load(true).
	 */
	public void load(boolean firstTime){		 
		isGame=true;
		handleRecord(); 
		isBackMenu=false;
		// Replay from the menu: resets the counters the same way as playAgain, deals a new board
		// and reuses the 64 cell objects already in grid.
		if(!firstTime){
			if(recordScore==0){
				recordText.setText("No record");
			}
			else{
				recordText.setText("Record:"+recordScore);
			}
			nextLevelText.setVisible(false);	
			matchTime=0;
			gameLevel=1;
			levelScore=0;
			totalCota=FIRST_COTA;
			numPieceLevel=5;
			isSwapping=false;
			isDropping=false;
			noMove=false;
			gamePause=false;
			matrix=CreateMatrix.getMatrix(numPieceLevel);
			for(int i=0;i<GAME_SIZE;i++){
				for(int j=0;j<GAME_HEIGH;j++){
					
					grid[i][j].px=i;
					grid[i][j].py=j;
					grid[i][j].face=matrix[i][j];
			
					grid[i][j].sprite.stopAnimation(grid[i][j].face);
		           	// Sprites are placed directly on their slots here, so nothing slides in and
		           	// the first tick finds no movement.
		           	grid[i][j].sprite.setPosition(offX+grid[i][j].px*PIECE_SPACE, offY+grid[i][j].py*PIECE_SPACE);
		           	scene.registerTouchArea(grid[i][j].sprite);
		           	grid[i][j].sprite.setVisible(true);	
				}
			}
			backgroundSprite.setVisible(true);
			jewelsSprite.setVisible(true);
			recordText.setVisible(true);
			scoreText.setVisible(true);
			levelText.setVisible(true);
			completedText.setVisible(true);
			
			scene.registerTouchArea(quitGameSprite);
			quitGameSprite.setVisible(true);			
			// The timer stops re-arming itself while isBackMenu is set, so it has to be reset to
			// run again.
			timerHandler.reset();
		}
		else{
			jewelsSprite=new Sprite(130, -9, GameResouce.jewelRegion);
			scene.attachChild(jewelsSprite);
			
			backgroundSprite=new Sprite(1, 87, GameResouce.backgroundRegion);
			scene.attachChild(backgroundSprite);
			
			// setUpVar must come before getMatrix and getMatrix before setUpGrid, because addPiece
			// reads matrix and numPieceLevel.
			setUpVar();
	    	targetSprite=new Sprite(0,0,GameResouce.targetRegion);			
			targetSprite.setVisible(false);
			scene.attachChild(targetSprite);
			
			matrix=CreateMatrix.getMatrix(numPieceLevel);
			setUpGrid();
			
			scoreText=new ChangeableText(200, 90, GameResouce.gameFont, "000000");
		    scoreText.setWidth(300);
		    scene.attachChild(scoreText);
		    
		    levelText=new ChangeableText(320, 615, GameResouce.gameFont,"Level: "+this.gameLevel);
		    levelText.setWidth(200);
		    scene.attachChild(levelText);
		    
		    completedText=new ChangeableText(3, 615 , GameResouce.gameFont,"Completed:0 %");
		    completedText.setWidth(300);
		    scene.attachChild(completedText);
		    
		    nextLevelText=new ChangeableText(80, 330 , GameResouce.gameFont,"Level completed");
		    nextLevelText.setVisible(false);
		    nextLevelText.setWidth(400);
		    scene.attachChild(nextLevelText);
	        
		    // Attached after the pieces, so the labels are drawn over the initial board.
		    createLedScore();
            // Created without auto-reset, so the callback fires once and re-arms itself with
            // reset() at its end. When it returns early or isBackMenu is set, the game loop stops
            // until load or playAgain resets it.
            ScreenManager.core.getEngine().registerUpdateHandler(timerHandler=new TimerHandler(0.03f, new ITimerCallback()
            {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {             	
                    	if(!isBackMenu){
                    		// After a board with no possible move, this counts ticks while the
                    		// pieces shake; at 100 ticks, about 3 seconds, it runs gameOver and
                    		// returns without re-arming the timer.
                    		if(noMove){
                    			if(countToOver>=overEffectTime){
                    				Log.d("Over","No move");
                    				countToOver=0;
                    				gameOver();
                    				return;
                    			}
                    			else{
                    				countToOver++;
                    				Log.d("Over","="+countToOver);
                    			}
                    		}	
							
                    		madeMove=false;
                    		
                            for(int i=0;i<GAME_SIZE;i++){
                            	for(int j=0;j<GAME_HEIGH;j++){
                            		// The check sits inside the cell loop, so pauseTime rises by
                            		// 64 per tick. The completed sound plays on the first paused
                            		// tick, the banner shows on the 40th tick (over 2500) and
                            		// nextLevel runs on the 79th tick (over 5000), about 2.4
                            		// seconds. Setting px to 50 slides the whole board off to the
                            		// right meanwhile.
                            		if(gamePause){
                            			grid[i][j].px=RISE_COTA;
                            			pauseTime++;
                            			if(pauseTime==5) GameResouce.completedSound.play();
                            			else if(pauseTime>2500) nextLevelText.setVisible(true);
                            			if(pauseTime>5000){
                            				pauseTime=0;
                            				gamePause=false;
                            				nextLevelText.setVisible(false);
                            				nextLevel();
                            			}
                            		}
                            		if(grid[i][j]!=null){   
                            			if(grid[i][j].sprite.getY()>100){
                            				grid[i][j].sprite.setVisible(true);
                            			}
                            			// Each tick moves a sprite 8 pixels along one axis, y
                            			// before x, so a sprite that is off on both axes first
                            			// corrects its row. Any step sets madeMove, which holds
                            			// back the match checks below until every sprite has
                            			// stopped.
                            			if(grid[i][j].sprite.getY()<offY+grid[i][j].py*PIECE_SPACE){
                                   			grid[i][j].sprite.setPosition(grid[i][j].sprite.getX(), grid[i][j].sprite.getY()+8);
                                   			madeMove=true;
                                   		}
                            			else if(grid[i][j].sprite.getY()>offY+grid[i][j].py*PIECE_SPACE){
                                   			grid[i][j].sprite.setPosition(grid[i][j].sprite.getX(), grid[i][j].sprite.getY()-8);
                                   			madeMove=true;
                                   		}
                                   		else if(grid[i][j].sprite.getX()<offX+grid[i][j].px*PIECE_SPACE){
                                   			grid[i][j].sprite.setPosition(grid[i][j].sprite.getX()+8,grid[i][j].sprite.getY());
                                   			madeMove=true;
                                   		}
                            			else if(grid[i][j].sprite.getX()>offX+grid[i][j].px*PIECE_SPACE){
                                   			grid[i][j].sprite.setPosition(grid[i][j].sprite.getX()-8,grid[i][j].sprite.getY());
                                   			madeMove=true;
                                   		}
                            		}
                            	}	
                            }
                            // Labels float up 8 pixels per tick until they pass y = -20.
                            for(int i=0;i<20;i++){
                            	if(scoreNumTexts[i]!=null){
                            		if(scoreNumTexts[i].getY()>-20){
                            			scoreNumTexts[i].setPosition(scoreNumTexts[i].getX(),scoreNumTexts[i].getY()-8);
		                            }
                            	}
							}
                            // A refill has settled: look again, since the dropped and new pieces
                            // may have formed runs. This chain repeats until a pass finds none.
                            if(isDropping&&!madeMove){
								isDropping=false;
								findAndRemoveMatches();
							}
                            else if(isSwapping&&!madeMove){
                            	isSwapping=false;
                            	// A swap that made no run is undone with swapPiece only;
                            	// isSwapping is already false, so the pieces slide back without
                            	// another check.
                            	if(lookForMatches().toArray().length==0){
                            		swapPiece(piece1,piece2);
                            	}
                            	else findAndRemoveMatches();
                            }
                            timerHandler.reset();
                    	}
                    }
            }));
            
    	    quitGameSprite = new Sprite(5,655,GameResouce.quitButtonRegion){
	             @Override
	             public boolean onAreaTouched(TouchEvent pTouchScene,
	                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            	 switch(pTouchScene.getAction()){
	            	 case MotionEvent.ACTION_UP:
	            		 ShowExitMenu();
	            		 break;
	            	 }
					return true;
	             }
			};			
			// Built here rather than with the other texts because it needs recordScore from
			// handleRecord.
			if(recordScore==0){
        		recordText=new ChangeableText(100, 650 , GameResouce.gameFont,"Record:"+"No record");
        	}
        	else{
        		recordText=new ChangeableText(100, 650 , GameResouce.gameFont,"Record:"+recordScore);
        	}	
        	recordText.setWidth(300);    	
	        scene.attachChild(recordText);
			scene.registerTouchArea(quitGameSprite);
			scene.attachChild(quitGameSprite);
		}
		GameResouce.beginSound.play();
	}
	
	/**
	 * Dialog building is posted to the UI thread; Yes returns to the menu, No closes the dialog,
	 * and the third button opens a link. It cannot be dismissed by tapping outside.
	 */
	public void ShowExitMenu(){
		ScreenManager.core.runOnUiThread(new Runnable(){
		    public void run(){
		    	AlertDialog.Builder adb = new AlertDialog.Builder(ScreenManager.core);
    			adb.setTitle("Are you sure to quit?");
    			adb.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which){
    				dialog.cancel();
    				goMenu();
    				}});	
    			adb.setNeutralButton("No", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which){
    					dialog.cancel();
    				}});
    			adb.setNegativeButton("Rate game", new DialogInterface.OnClickListener(){
    			    public void onClick(DialogInterface dialog, int which){
    			    	GameLogic.ClickLink("https://play.google.com/store/apps/details?id=com.example.jewels");
    			    }});
    			adb.setCancelable(false);
	        	adb.show();  
		    }});
	}
	
	/**
	 * Removes every run found on the current board, scores it, then drops and refills. When no run
	 * is found, the cascade is over, and it checks for a possible move and for the end of the
	 * level.
	 */
	protected void findAndRemoveMatches() {
		pieceMatch=lookForMatches();
		textNumCount=0;
		for(int i=0;i<pieceMatch.toArray().length;i++){
			// Points per removed piece: (run length - 1) * level, so a run of 3 at level 2 gives 4
			// for each of its three pieces.
			numScore=(pieceMatch.get(i).toArray().length-1)*BASE_SCORE*this.gameLevel;
			goodSoundCount++;
			if(goodSoundCount==1){
				GameResouce.matchSound.play();
			}
			else if(goodSoundCount==2){
				GameResouce.matchSound2.play();
				// The second run after a swap also adds a bonus of level * 10 straight to
				// levelScore; the score text shows it at the next countPercentComplete.
				levelScore+=this.gameLevel*10;
			}
			else if(goodSoundCount>2){
				if(goodSoundCount==4) GameResouce.goodSound.play();
				GameResouce.matchSound3.play();
			}
			for(int j=0;j<pieceMatch.get(i).toArray().length;j++){
				try{
					// Crossing runs share a cell; the second run finds it already null and neither
					// scores nor labels it again.
					if(grid[pieceMatch.get(i).get(j).x][pieceMatch.get(i).get(j).y]!=null){
						scoreNumTexts[textNumCount].setVisible(true);
						scoreNumTexts[textNumCount].setPosition(offX+pieceMatch.get(i).get(j).x*PIECE_SPACE, offY+pieceMatch.get(i).get(j).y*PIECE_SPACE);
						scoreNumTexts[textNumCount].setText(""+numScore);
						textNumCount++;
						scene.unregisterTouchArea(grid[pieceMatch.get(i).get(j).x][pieceMatch.get(i).get(j).y].sprite);
						scene.detachChild(grid[pieceMatch.get(i).get(j).x][pieceMatch.get(i).get(j).y].sprite);
						grid[pieceMatch.get(i).get(j).x][pieceMatch.get(i).get(j).y]=null;
						
						countPercentComplete(numScore);
					}
				}catch(NullPointerException e){
					Log.d("Error:",e.toString());
				}
			}	
		}
		// Pieces drop only once every run is removed, so a run that shares a cell or a column with
		// an earlier one still names its own pieces. Emptied cells are filled from the top row down.
		for(int j=0;j<GAME_HEIGH;j++){
			for(int i=0;i<GAME_SIZE;i++){
				// Rows are scanned from the top, so upper gaps are closed first. Column [A, null,
				// B, null] becomes [null, A, B, null] at row 1, then [null, null, A, B] at row 3.
				if(grid[i][j]==null) affectAbove(poolPoint.newObject(i,j,0));
			}
		}
		// Sets isDropping if any cell was refilled, which makes the timer call this method again
		// once the drop settles.
		addNewPiece();	
		if(pieceMatch.toArray().length==0){		
			for(int i=0;i<20;i++){
				scoreNumTexts[i].setVisible(false);
				scoreNumTexts[i].setPosition(0, 0);
			}
			// Copies the settled faces into matrix so that CreateMatrix.lookForPossible can test
			// the real board.
			for(int i=0;i<GAME_SIZE;i++){
				for(int j=0;j<GAME_HEIGH;j++){
					matrix[i][j]=grid[i][j].face;
				}
			}
			if(!CreateMatrix.lookForPossible(matrix)){
				noMove=true;
				GameResouce.noMoveSound.play();
				for(int i=0;i<GAME_SIZE;i++){
					for(int j=0;j<GAME_HEIGH;j++){
						// Offsets every sprite by 2 pixels, which 8-pixel steps can never reach,
						// so the timer bounces them between 2 below and 6 above their row. This is
						// the shake shown until game over.
						grid[i][j].sprite.setPosition(grid[i][j].sprite.getX()+2, grid[i][j].sprite.getY()+2);
					}
				}
			}
			// integer percent reaches 100 once matchTime equals totalCota (149*100/150 is still
			// 99); the pause starts the level change in the timer.
			if(levelPercent>99){
				matchTime=0;
				levelPercent=0;
				gamePause=true;
			}
		}
	} /** find match to remove and count score method **/
	/**
	 * Fills each null cell with a random piece and stacks the new sprites above the board, the
	 * lowest empty cell nearest.
	 */
	private void addNewPiece(){
		for(int i=0;i<GAME_SIZE;i++){
			missingPiece=1;
			for(int j=GAME_HEIGH-1;j>=0;j--){
				if(grid[i][j]==null){
					addNew(i,j);
					for(int k=0;k<20;k++){
						// Sprites attached by addNew would cover the score labels, so all 20
						// labels are moved back to the end of the child list.
						scene.setChildIndex(scoreNumTexts[k], scene.getChildCount()-1);
					}					
					missingPiece++;					
					// missingPiece is already 2 for the first empty cell, so it starts at y = 104,
					// the next one up at 48, and so on. If row 0 is the empty cell, the sprite
					// falls 56 pixels (7 ticks) to its slot at 160.
					grid[i][j].sprite.setPosition(grid[i][j].sprite.getX(), 216-PIECE_SPACE*missingPiece);
					isDropping=true;
				}
			}
		}
	} /** add new piece to the grid **/
	/**
	 * Moves every piece above the removed cell down one row, updating both the grid slot and py so
	 * that its sprite slides down.
	 */
	private void affectAbove(Point removedCell) {
		for(int j=removedCell.y-1;j>=0;j--){
			if(grid[removedCell.x][j]!=null){
				grid[removedCell.x][j].py++;
				grid[removedCell.x][j+1]=grid[removedCell.x][j];
				grid[removedCell.x][j]=null;
			}
		}
	} /** affect above all piece method **/
	/**
	 * Creates the object pools and the 64 board pieces; poolPiece is sized for exactly one full
	 * board.
	 */
	private void setUpGrid(){
		Pool.PoolObjectFactory<Point> factoryPoint = new Pool.PoolObjectFactory<Point>() {
			public Point createObject(int x, int y,int face) {
				return new Point(x,y);
			}
		};
		poolPoint=new Pool<Point>(factoryPoint,300);
		
		Pool.PoolObjectFactory<List<Point>> factoryList = new Pool.PoolObjectFactory<List<Point>>() {
			public List<Point> createObject(int x, int y,int face) {
				return new ArrayList<Point>();
			}
		};
		poolList=new Pool<List<Point>>(factoryList,100);
		
		Pool.PoolObjectFactory<List<List<Point>>> factoryList2 = new Pool.PoolObjectFactory<List<List<Point>>>() {
			public List<List<Point>> createObject(int x, int y,int face) {
				return new ArrayList<List<Point>>();
			}
		};
		poolList2=new Pool<List<List<Point>>>(factoryList2,100);
		
		Pool.PoolObjectFactory<DiamondCell> factory = new Pool.PoolObjectFactory<DiamondCell>() {
			public DiamondCell createObject(int x, int y,int face) {
	            // Each sprite gets its own copy of the tiled region, so stopAnimation on one piece
	            // sets only that piece's frame.
	            return new DiamondCell(new AnimatedSprite(0, 0,  GameResouce.diamondImageRegion.deepCopy()){
		            @Override
		            public boolean onAreaTouched(TouchEvent pTouchScene,
		                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            	boolean handled=false;
		            	switch(pTouchScene.getAction()){
		            	case MotionEvent.ACTION_DOWN:
		            		// With noMove set, the touch is still consumed but selects nothing.
		            		if(!noMove){
		            			if(!isDropping&&!isSwapping){
		            				// The touched cell comes from the scene coordinates through
		            				// GameLogic.whichButton, not from the sprite that received the
		            				// event.
		            				pXY=GameLogic.whichButton(grid, pTouchScene.getX(), pTouchScene.getY(),GAME_SIZE,GAME_HEIGH);
					  				tempPiece=grid[pXY.x][pXY.y]; 
					  				if(firstPiece==null){
						  				showTargetSprite(tempPiece.px,tempPiece.py);
						  				firstPiece=tempPiece;
					  				}
					  				else{
						  				// Touching the selected piece again clears the selection;
						  				// touching a non-adjacent piece moves the selection to it.
						  				if(firstPiece==tempPiece){
						  					targetSprite.setVisible(false);
						  					firstPiece=null;
						  				}
						  				else{
						  					targetSprite.setVisible(false);
						  					// Only pieces that share a row or a column and are one
						  					// slot apart are swapped; the combo counter restarts
						  					// with each swap.
						  					if(firstPiece.py==tempPiece.py && Math.abs(firstPiece.px-tempPiece.px)==1){
							    				makeSwap(firstPiece,tempPiece);
							    				firstPiece=null;
							    				goodSoundCount=0;
						  					}
						  					else if(firstPiece.px==tempPiece.px && Math.abs(firstPiece.py-tempPiece.py)==1){
							    				makeSwap(firstPiece,tempPiece);
							    				firstPiece=null;
							    				goodSoundCount=0;
						  					}
						  					else{
						  						firstPiece=tempPiece;
						  						showTargetSprite(firstPiece.px,firstPiece.py);
						  					}
						  				}
					  				}
		            			}
		            			else{
		            				// touches during a drop or a swap are not consumed
		            				return handled;
		            			}
		            		}
	                     	break;
		            	}
						return true;
		             }
		        },x, y, face);
			}
		};
		poolPiece=new Pool<DiamondCell>(factory,GAME_SIZE*GAME_HEIGH);
		grid=new DiamondCell[GAME_SIZE][GAME_HEIGH];
		
		for(int i=0;i<GAME_SIZE;i++){
			for(int j=0;j<GAME_HEIGH;j++){
				addPiece(i,j);
			}
		}
	} /** setup Grid to play **/
	private void showTargetSprite(int px,int py){
		targetSprite.setVisible(true);
		targetSprite.setPosition(offX+px*PIECE_SPACE, offY+py*PIECE_SPACE);
	}  /** show and move target BG method **/
	/**
	 * Keeps the pair so that an unproductive swap can be undone, and sets isSwapping so that the
	 * timer checks for matches once both sprites reach their new slots.
	 */
	private void makeSwap(DiamondCell p1,DiamondCell p2){
		
		piece1=p1;
		piece2=p2;
		swapPiece(p1, p2);
		isSwapping=true;		
	}//makeSwap	
	/**
	 * Exchanges the two pieces' slots and grid cells; the sprites move later through the timer.
	 * Nothing happens during the level-end pause.
	 */
	private void swapPiece(DiamondCell f1,DiamondCell f2){
		if(!gamePause){
			swapX=f1.px;
			swapY=f1.py;
			f1.px=f2.px;
			f1.py=f2.py;
			f2.px=swapX;
			f2.py=swapY;
		
			grid[f1.px][f1.py]=f1;
			grid[f2.px][f2.py]=f2;
		}
	}
	private void addPiece(int i,int j){
		piece=poolPiece.newObject(i,j,matrix[i][j]);
		// Initial pieces start 2*i slots to the right of their column, so column 0 is already in
		// place and each further column slides in from the right.
		piece.sprite.setPosition(offX+i*3*PIECE_SPACE, offY+j*PIECE_SPACE);	
		piece.sprite.stopAnimation(piece.face);
		grid[i][j]=piece;
		
		scene.registerTouchArea(piece.sprite);
		scene.attachChild(piece.sprite);
	}//addPiece
	/**
	 * New pieces get a random face below numPieceLevel. They stay hidden until the timer moves
	 * them below y = 100, so pieces stacked high above the board appear only as they fall in.
	 */
	private void addNew(int i,int j){
		face=rnd.nextInt(numPieceLevel);
		piece=poolPiece.newObject(i,j,face);
		piece.sprite.setPosition(i*PIECE_SPACE+offX, j*PIECE_SPACE+offY);
		piece.sprite.stopAnimation(piece.face);
		piece.sprite.setVisible(false);		
		grid[i][j]=piece;
		
		scene.registerTouchArea(piece.sprite);
		scene.attachChild(piece.sprite);
	}//add new
	public Scene run(){		
		return scene;
	}

	/**
	 * Scans rows and then columns for runs of 3 or more of the same face. A found run is skipped
	 * past so that it is not reported again from its later cells: a run of 4 starting at column 0
	 * moves the scan to column 4.
	 */
	private List<List<Point>> lookForMatches(){	
		List<List<Point>> matchList = poolList2.newObject(0,0,0);
		for(int j=0;j<GAME_HEIGH;j++){ // find horizontal line 
			for(int i=0;i<GAME_SIZE-2;i++){
				List<Point> match = getMatchHorz(i,j);
				if(match.toArray().length>2){
					matchList.add(match);
					i+=match.toArray().length-1;
				}
			}
		}
		// Here j is the column and i the row, the opposite of the horizontal loop above.
		for(int j=0;j<GAME_SIZE;j++){ // find vertical line
			for(int i=0;i<GAME_HEIGH-2;i++){
				List<Point> match2 = getMatchVer(j,i);
				if(match2.toArray().length>2){
					matchList.add(match2);
					i+=match2.toArray().length-1;
				}
			}
		}
		return matchList;
	}  /** check match method **/
	/**
	 * Collects the cell at (col, row) and every cell to its right with the same face, stopping at
	 * the first different face or at the board edge. The result is a one-cell list when no
	 * neighbour matches.
	 */
	private List<Point> getMatchHorz(int col,int row){
		List<Point> match = poolList.newObject(0,0,0);
		match.add(poolPoint.newObject(col, row,0));
		int i=1;
		while((col+i)<GAME_SIZE){
			if(grid[col][row].face==grid[col+i][row].face){
				match.add(poolPoint.newObject(col+i, row,0));
			}
			else{
				break;
			}
			i++;
		}
		return match;
	}//get matchHorz
	/**
	 * Same as getMatchHorz but extends downward through increasing rows.
	 */
	private List<Point> getMatchVer(int col,int row){
		List<Point> match = poolList.newObject(0,0,0);
		match.add(poolPoint.newObject(col, row,0));
		int i=1;
		while((row+i)<GAME_HEIGH){
			if(grid[col][row].face==grid[col][row+i].face){
				match.add(poolPoint.newObject(col, row+i,0));
			}
			else{
				break;
			}
			i++;
		}
		return match;
	}//get matchVer

	/**
	 * Called once per removed piece. matchTime counts removed pieces, so with totalCota 150, 75
	 * pieces give 50%.
	 */
	private void countPercentComplete(int numScore){
		levelScore+=numScore;
		scoreText.setText(""+levelScore);
		matchTime++;
		levelPercent=(matchTime*100)/totalCota;
		completedText.setText("Completed:"+levelPercent+"%");
	} /** add new score, completed percent to the Scene method **/
	
	/**
	 * Carries the score over, adds 50 to the quota (level 2 needs 200) and adds a face on levels
	 * 3, 5 and 7, up to 8 faces. The faces are reassigned in place, and px/py are restored so the
	 * board slides back from the right.
	 */
	private void nextLevel(){
		gameLevel++;
		totalCota+=RISE_COTA;
		noMove=false;
		
		levelText.setText("Level:"+gameLevel);
		completedText.setText("Completed:"+"0"+"%");
		
		if(gameLevel % 2!=0){
			if(gameLevel<=7){
				numPieceLevel++;
			}
		}
		matrix=CreateMatrix.getMatrix(numPieceLevel);
		for(int i=0;i<GAME_SIZE;i++){
			for(int j=0;j<GAME_HEIGH;j++){
				grid[i][j].px=i;
				grid[i][j].py=j;
				grid[i][j].face=matrix[i][j];		
				grid[i][j].sprite.stopAnimation(grid[i][j].face);			
			}
		}
	}/** next level method **/
	/**
	 * Hides the board, stores a higher score as the new record and asks, on the UI thread, whether
	 * to replay or go to the menu. noMove stays set until playAgain, so the board ignores touches
	 * meanwhile.
	 */
	private void gameOver(){
		for(int i=0;i<GAME_SIZE;i++){
			for(int j=0;j<GAME_HEIGH;j++){
				grid[i][j].sprite.setVisible(false);
				// Moves each sprite 9*px slots right of its slot, a multiple of 8 pixels, so
				// playAgain can slide it back.
				grid[i][j].sprite.setPosition(offX+grid[i][j].px*10*PIECE_SPACE, grid[i][j].sprite.getY());
			}
		}			
		if(levelScore>recordScore){
			recordScore=levelScore;
			writeScore.setLength(0);
			writeScore.append(levelScore);
			ScreenManager.writeScore(writeScore.toString());
			recordText.setText("Record:"+levelScore);
		}
			
		ScreenManager.core.runOnUiThread(new Runnable(){
		    public void run(){
		    	AlertDialog.Builder adb = new AlertDialog.Builder(ScreenManager.core);
    			adb.setTitle("GAME OVER - NO MOVE");
    			adb.setMessage("Your score:"+levelScore);
    			adb.setPositiveButton("Play Again", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which){
    				playAgain();
    			}});	
    			adb.setNegativeButton("Menu", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which){
    					goMenu();
    			}});
    			adb.setNeutralButton("Rate game", new DialogInterface.OnClickListener(){
    			    public void onClick(DialogInterface dialog, int which){
    			    	GameLogic.ClickLink("https://play.google.com/store/apps/details?id=com.example.jewels");
    			}});
    			adb.setCancelable(false);
    			adb.show(); 
    			
		    }});
	}/** gameOver method **/
	/**
	 * Resets the game in place after game over; each column starts 4*i slots to the right and
	 * slides in. The reset is needed because gameOver returned from the timer without re-arming
	 * it.
	 */
	private void playAgain(){  
		matchTime=0;
		gameLevel=1;
		levelScore=0;
		totalCota=FIRST_COTA;
		numPieceLevel=5; 
		isSwapping=false;
		isDropping=false;
		noMove=false;
		gamePause=false;
		noMove=false;
		completedText.setText("Completed:"+"0"+"%");
		levelText.setText("Level:"+"1");
		scoreText.setText("000000");
		matrix=CreateMatrix.getMatrix(numPieceLevel);		
		for(int i=0;i<GAME_SIZE;i++){
			for(int j=0;j<GAME_HEIGH;j++){
				grid[i][j].px=i;
				grid[i][j].py=j;
				grid[i][j].face=matrix[i][j];		
				grid[i][j].sprite.stopAnimation(matrix[i][j]);
				grid[i][j].sprite.setVisible(true);
				grid[i][j].sprite.setPosition(offX+i*5*PIECE_SPACE, offY+j*PIECE_SPACE);
			}
		}
		timerHandler.reset();
	}
	/**
	 * Setting isBackMenu makes the next timer tick do nothing and not re-arm, which stops the game
	 * loop before the menu is shown again.
	 */
	public void goMenu(){
		isBackMenu=true;
		completedText.setText("Completed:"+"0"+"%");
		levelText.setText("Level:"+"1");
		scoreText.setText("000000");
		backgroundSprite.setVisible(false);
		jewelsSprite.setVisible(false);
		scoreText.setVisible(false);		
		levelText.setVisible(false);
		completedText.setVisible(false);
		nextLevelText.setVisible(false);		
		recordText.setVisible(false);
		
		scene.unregisterTouchArea(quitGameSprite);
		quitGameSprite.setVisible(false);
		
		for(int i=0;i<GAME_SIZE;i++){
			for(int j=0;j<GAME_HEIGH;j++){
				grid[i][j].sprite.setVisible(false);
				scene.unregisterTouchArea(grid[i][j].sprite);
			}
		}
		loadMenu(false);
	}	
}
