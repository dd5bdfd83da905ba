/*
 * Dispatches MagicGame1Activity's game flow by message code. Codes 1 to 8 move a cell through
 * stages, 9 starts the next cell, 10 scores a correct answer, 11 and 13 swap character animations,
 * 12 clears a cell image, and 14 and 15 open the finish screen as a loss or a win. Stages from
 * codes 2 to 7 advance only while the cell's hit count is above zero, so a cell with no hits left
 * stops moving. In the loss path, case 8 calls startDelayedTask(13) and case 13 calls
 * startDelayedTask(14).
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * ------------MagicGame1Activity Handler-----------------
 */
class MagicGame1Handler extends Handler {
	final MagicGame1Activity activity;
	MagicGame1Handler(MagicGame1Activity a) { activity = a; }

	@Override
	public void handleMessage(Message msg) {
		   super.handleMessage(msg);
		   switch (msg.what) {
		   
		   // msg.obj must be an Integer cell index in every case that reads it; a null obj fails
		   // the unboxing.
		   case 1:
			   int cell = (Integer) msg.obj;
			   
			    activity.showCellMove(cell, 2);
			    activity.unusedCount++;

			   activity.startCellThread(cell);
			   break;
		   case 2:
		   	{
			   int j = (Integer) msg.obj;			   
			   // Codes 2 to 7 each move the cell to stage code+1 only while cellHitCounts[j] is
			   // positive. For example, code 4 for a cell with count 1 moves it to stage 5; with
			   // count 0 it stays where it is.
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 3);
			   }			   
		   	}
			break;

			
		   case 3:
		   	{
			   int j = (Integer) msg.obj;
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 4);
			   }
		   	}
		   break;

		   case 4:
		   	{
			   int j = (Integer) msg.obj;
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 5);
			   }
		   	}
		   break;

		   case 5:
		   	{
			   int j = (Integer) msg.obj;
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 6);
			   }
		   	}
		   break;
		   
		   case 6:
		   	{
			   int j = (Integer) msg.obj;
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 7);
			   }
		   	}
		   break;

		   case 7:
		   	{
			   int j = (Integer) msg.obj;
			   if (activity.cellHitCounts[j] > 0) {
				   activity.showCellMove(j, 8);
			   }
		   	}
		   break;

		   case 8:
		   {
			   // 只处理一次失败
			   if (!activity.pendingFlag) 
			   {
				   // The flag is set before any effect runs, so a later message 8 from another
				   // cell does nothing. No case in this handler clears it.
				   activity.pendingFlag = true;
				   int k = (Integer) msg.obj;
				  
				   activity.cellImages[k].setVisibility(View.GONE);

				   activity.playEffect(activity.rootPath + "failer.mp3");
				   activity.characterImage.setImageDrawable(activity.arrivalAnimation3);
				   activity.startDelayedTask(13);
			   }			   			   
		   }
		   break;			   

			
		   case 9:
		   	{
			   int j = (Integer) msg.obj;			
			   // No cell follows the last word. With wordCount 5, j 3 starts cell 4 and j 4 starts
			   // nothing.
			   if (j < activity.wordCount - 1)
			   {
				   activity.startCellAnimation(j + 1);
			   }
		   	}		   		   		
		   	break;


		   // 答对
		   case 10:
		   	{
			   // Here j is the answer index used for progress, while the image reaction below uses
			   // activeCell.
			   int j = (Integer) msg.obj;			
			   // Each correct answer adds 10, so after three answers the button shows 30.
			   activity.score += 10;	// 记录成绩
			   activity.scoreButton.setText(String.valueOf(activity.score));
			   activity.showScore();
			   
			   	// A cell with no hits left gets the smoke animation and a background runnable for
			   	// it. Otherwise its type drops by 3 when it is at least 3; for example, type 4
			   	// becomes 1 and jingling animation 1 plays.
			   	if (activity.cellHitCounts[activity.activeCell] == 0)
			   	{
			   activity.cellImages[activity.activeCell].setImageDrawable(activity.smokeAnimation); 
				   		   new Thread(new MagicGame4ClearImageRunnable(this, activity.activeCell)).start(); 
			   	}
			   	else
			   	{
			   System.out.println("------------" + activity.cellTypes[activity.activeCell]);
			   		if (activity.cellTypes[activity.activeCell] >= 3)
			   		{
			   	activity.cellTypes[activity.activeCell] = activity.cellTypes[activity.activeCell]-3;
			   	activity.playJinglingAnimation(activity.activeCell, activity.cellTypes[activity.activeCell]);
			   		}
			   	}
			   
			   // For wordCount 10, j 3 shows "4/10" and hides the feedback. j 9 is the last word
			   // and asks for code 15 instead.
			   if (j < activity.wordCount - 1) 
			   {
				   activity.progressButton.setText(String.valueOf(j+1) + "/" + activity.wordCount);
				   if (activity.currentIndex > 14) activity.currentIndex = 14;
				   
				   activity.hideFeedback();														   
			   }
			   else
			   {
				   activity.startDelayedTask(15);
			   }
			   
		   	}
		   	break;
		   
		   
			// Stops arrivalAnimation2 before showing and starting arrivalAnimation1 on the same
			// character view.
			case 11:
				activity.arrivalAnimation2.stop();
				activity.characterImage
						.setImageDrawable(activity.arrivalAnimation1);
				activity.arrivalAnimation1.start();
				break;

				// 清除图片
			case 12:
				{
					int j = (Integer) msg.obj;
					activity.cellImages[j].setImageDrawable(null);
				}
				break;				

			case 13:
				{
					activity.characterImage
						.setImageDrawable(activity.arrivalAnimation4);
					activity.startDelayedTask(14);
				}
				break;
			// The loss case and the win case (15) send the same extras except is_win. game_id
			// carries spareStep, and current_index is always 3. Players are released after the new
			// screen is requested and before finish().
			case 14:
				// 失败结束
				activity.startActivity( new Intent(activity.context, GameStarFinishActivity.class)
						.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
						.putExtra("current_star", activity.score)
						.putExtra("is_win", false)
						.putExtra("game_id", activity.spareStep)
						.putExtra("current_index", 3)
						.putExtra("error_word", activity.wrongWords));
								
				activity.releasePlayers();
				activity.finish();
					
				break;				

			case 15:
				// 全部答完
				activity.startActivity( new Intent(activity.context, GameStarFinishActivity.class)
						.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
						.putExtra("current_star", activity.score)
						.putExtra("is_win", true)
						.putExtra("game_id", activity.spareStep)
						.putExtra("current_index", 3)
						.putExtra("error_word", activity.wrongWords));
					
					activity.releasePlayers();
					activity.finish();				
				break;				
		   }
		   
		   return;
	    }
		
		
}
