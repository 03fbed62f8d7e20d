/*
 * Builds a random 8 by 8 board of piece types for a match-three game and checks boards for
 * possible moves. getMatrix fills the shared static grid mt. lookForMatches then scans mt for runs
 * of three or more, and lookForPossible tests offset patterns around every cell. The fill repeats
 * until the board has no run and at least one move. The points and lists that record runs come
 * from static Pool instances that getMatrix rebuilds on each call, so lookForMatches depends on
 * getMatrix having set both the pools and mt first.
 */
package prirario.jewelsbegins;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateMatrix {
	
	/**
	 * Board being generated, indexed [col][row]. getMatrix returns this same array, and each new
	 * call assigns a fresh array to the field.
	 */
	private static int[][] mt;
	
	private static final int GAME_SIZE = 8;
	private static final int GAME_HEIGH = 8;
	
	private static Pool<Point> poolPoint;
	private static Pool<List<List<Point>>> poolList2;
	private static Pool<List<Point>> poolList;
	/**
	 * Number of piece types, so drawn values range from 0 to numPiece - 1.
	 */
	private static int numPiece;
	
	private static Random rnd;

	
	/**
	 * numType must be at least 1, since Random.nextInt rejects 0. The do-while exits only once a
	 * board passes both tests, so how many boards it draws depends on numType.
	 */
	public static int[][] getMatrix(int numType){
		numPiece = numType;
		Pool.PoolObjectFactory<Point> factoryPoint = new Pool.PoolObjectFactory<Point>(){
			@Override
			public Point createObject(int x,int y,int face) {
				return new Point(x,y);
			}
		};
		poolPoint = new Pool<Point>(factoryPoint,20);
		
		Pool.PoolObjectFactory<List<Point>> factoryList = new Pool.PoolObjectFactory<List<Point>>(){
			@Override
			public List<Point> createObject(int x,int y,int face) {
				return new ArrayList<Point>();
			}
		};
		poolList = new Pool<List<Point>>(factoryList,10);
		
		
		Pool.PoolObjectFactory<List<List<Point>>> factoryList2 = new Pool.PoolObjectFactory<List<List<Point>>>(){
			@Override
			public List<List<Point>> createObject(int x,int y,int face) {
				return new ArrayList<List<Point>>();
			}
		};
		
		poolList2 = new Pool<List<List<Point>>>(factoryList2,10);
		
		rnd = new Random();//Create Randomizer
		mt = new int[GAME_SIZE][GAME_HEIGH];// fill all element to have zero value 
		// Regenerate the whole board until lookForPossible finds a move and lookForMatches returns
		// no run at all.
		do{
			for (int j=0; j < GAME_SIZE; j++){			//First element
				for (int i=0;  i < GAME_HEIGH; i++){	//Second element
						mt[j][i]	= addMatrix(j,i);	//Randomize the value
				}
	    	}
		}while(!lookForPossible(mt) || lookForMatches().toArray().length != 0);
	    return mt;//Each element in 2D array is randomed
	}
	
	private static int addMatrix(int col,int row){
		return rnd.nextInt(numPiece);
	}
	
	/**
	 * The first pass walks the first index and the second pass walks the second index. A run of
	 * length n moves j forward by n - 1, and the loop's j++ then starts just past the run. For
	 * example, equal values at first index 2, 3 and 4 give a run of 3, so j becomes 4 and then 5.
	 * The start stops at size - 3 because a run needs three cells.
	 */
	private static List<List<Point>> lookForMatches(){
    	List<Point> record;
    	List<List<Point>> getList2 = poolList2.newObject(0, 0, 0);
		//Find Matches Horizontal
    	for(int i = 0; i < GAME_HEIGH; i++)
			for(int j = 0; j < GAME_SIZE - 2 ; j++){
				record =  getMatchHorz(j,i);
				if(record.toArray().length > 2)
				{	
					getList2.add(record);
					j += (record.toArray().length) - 1;
				}
			}
		//Find Matches Vertical
		for (int i=0; i < GAME_SIZE; i++)
			for (int j=0; j < GAME_HEIGH - 2 ;j++)
			{
				record = getMatchVer(i,j);
				if(record.toArray().length > 2){
					getList2.add(record);
					j += (record.toArray().length)-1;
				}
			}
		return getList2;
	}
	
	/**
	 * Collects equal values starting at (col,row) and moving up the first index, stopping at the
	 * first different value or at the edge. The list always holds at least the start point, so
	 * only lengths above 2 count as runs.
	 */
	private static List<Point> getMatchHorz(int col,int row){
		List<Point> list = poolList.newObject(0, 0, 0);
		list.add(poolPoint.newObject(col,row, 0));
	 	for (int k=1; k+col < GAME_SIZE; k++){
	 		if (mt[col][row] == mt[col+k][row]){
	 			list.add(poolPoint.newObject(col+k,row,0));
	 		}
	 		else{break;}
	 	}
		return list;
	}
	
	/**
	 * Same as getMatchHorz, but along the second index.
	 */
	private static List<Point> getMatchVer(int col,int row){
		List<Point> list = poolList.newObject(0, 0,0);
		list.add(poolPoint.newObject(col,row, 0));
	 	for(int k=1; k+row < GAME_HEIGH; k++){
	 		if (mt[col][row] == mt[col][row+k]){
	 			list.add(poolPoint.newObject(col,row+k,0));
	 		}
	 		else{break;}
	 	}
		return list;
	}
	
	/**
	 * Scratch offset tables shared by lookForPossible and matchPattern. Only row 0 of mustHaves is
	 * ever written, so row 1 stays (0,0), which is the cell itself and always matches.
	 */
	private static int[][] mustHaves = new int[2][2];
	private static int[][] needOnes = new int[6][2];
	private static int thisType;
			
	/**
	 * Tries four patterns at each cell, given as {first, second} offsets. Every mustHaves cell
	 * must share the cell's type, and at least one needOnes cell must. In pattern 1, the neighbour
	 * at +1 matches, and a piece at -2, at -1 or +2 on either side, or at +3 would extend the pair
	 * with one swap. In pattern 2, a gap at +2 is filled from (1,±1). Patterns 3 and 4 repeat this
	 * along the second index. The method returns at the first cell that fits.
	 */
	public static boolean lookForPossible(int[][] mt){
		//Pattern 1:
		for(int i = 0; i < GAME_SIZE ; i++)
			for(int j = 0; j < GAME_HEIGH ; j++){
				mustHaves[0][0] = 1; mustHaves[0][1] = 0;
				
				needOnes[0][0] = -2; needOnes[0][1] = 0;
				needOnes[1][0] = -1; needOnes[1][1] = -1;
				needOnes[2][0] = -1; needOnes[2][1] = 1;
				needOnes[3][0] = 2; needOnes[3][1] = -1;
				needOnes[4][0] = 2; needOnes[4][1] = 1;
				needOnes[5][0] = 3; needOnes[5][1] = 0;
				
				if(matchPattern(i,j,mustHaves,needOnes,mt)){
					return true;
				}
				
				//Pattern 2:
				mustHaves[0][0] = 2; mustHaves[0][1] = 0;
				needOnes[0][0] = 1; needOnes[0][1] = -1;
				needOnes[1][0] = 1; needOnes[1][1] = 1;
				// An offset of -9 always lands off the board, so these slots never match and
				// pattern 2 has only two real candidates.
				needOnes[2][0] = -9; needOnes[2][1] = -9;
				needOnes[3][0] = -9; needOnes[3][1] = -9;
				needOnes[4][0] = -9; needOnes[4][1] = -9;
				needOnes[5][0] = -9; needOnes[5][1] = -9;
									
				if(matchPattern(i,j,mustHaves,needOnes,mt)){
					return true;
				}
				
				//Pattern 3:
				mustHaves[0][0] =0; mustHaves[0][1] = 1;
				
				needOnes[0][0] = 0; needOnes[0][1] = -2;
				needOnes[1][0] = -1; needOnes[1][1] = -1;
				needOnes[2][0] = 1; needOnes[2][1] = -1;
				needOnes[3][0] = -1; needOnes[3][1] = 2;
				needOnes[4][0] = 1; needOnes[4][1] = 2;
				needOnes[5][0] = 0; needOnes[5][1] = 3;
				
				if(matchPattern(i,j,mustHaves,needOnes,mt)){
					return true;
				}
				
				
				//Pattern 4:
				mustHaves[0][0] =0; mustHaves[0][1] = 2;
				needOnes[0][0] = -1; needOnes[0][1] = 1;
				needOnes[1][0] = 1; needOnes[1][1] = 1;
				needOnes[2][0] = -9; needOnes[2][1] = -9;
				needOnes[3][0] = -9; needOnes[3][1] = -9;
				needOnes[4][0] = -9; needOnes[4][1] = -9;
				needOnes[5][0] = -9; needOnes[5][1] = -9;
				
				if(matchPattern(i,j,mustHaves,needOnes,mt)){
					return true;
				}
				
			}

		
		return false;
	}
	
	/**
	 * Every mustHave offset must match, and then any single needOne match returns true. Off-board
	 * offsets count as no match.
	 */
	private static boolean matchPattern(int col,int row,int[][] mustHave,int[][] needOne,int[][]mats){
		thisType = mats[col][row];
		for(int i = 0; i < mustHave.length ; i++){
			if(!matchType(col + (mustHave[i][0]),row+ (mustHave[i][1]),thisType,mats)){
				return false;
			}			
		}
		
		
		for(int i = 0; i < needOne.length ; i++){
			if(matchType(col + (needOne[i][0]),row+ (needOne[i][1]),thisType,mats)){
				return true;
			}			
		}

		return false;
	}
	
	/**
	 * Bounds are fixed at 0..7 for the 8 by 8 board. An off-board position returns false instead
	 * of indexing the array.
	 */
	private static boolean matchType(int col, int row, int type,int[][] mat) {
		if(row > 7 || row < 0 || col > 7  || col < 0)
		{
			return false;
		}
		
		return mat[col][row] == type;
	}

}
