/*
 * Reacts to the messages that CardGame's background tasks send. Message 0 checks the two turned
 * cards for a pair, 1 re-deals through initCards, 2 ends the game and 3 only re-enables touch. All
 * state read here lives on CardGame: cardValues, cardOpened, firstIndex, secondIndex, round and
 * touchEnabled. Case 0 expects both indices to be set.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CommonAfrica;

class CardGameHandler
  extends Handler
{
  final CardGame game;
  
  CardGameHandler(CardGame game)
  {
    this.game = game;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 0:
    {
      // Two cards whose values differ by 4 form a pair
      if (Math.abs(this.game.cardValues[this.game.firstIndex] - this.game.cardValues[this.game.secondIndex]) == 4)
      {
        int i;
        // Picks the value below 4 of the pair to name the sound. For example, with values 6 and 2,
        // both rounds pick 2.
        if (this.game.round == 1)
        {
          if (this.game.cardValues[this.game.firstIndex] < 4) {
            i = this.game.cardValues[this.game.firstIndex];
          } else {
            i = this.game.cardValues[this.game.secondIndex];
          }
        }
        else if (this.game.cardValues[this.game.secondIndex] > 4) {
          i = this.game.cardValues[this.game.firstIndex];
        } else {
          i = this.game.cardValues[this.game.secondIndex];
        }
        int k = i;
        // Maps the value into 0-3, so 6 becomes 2. k then selects itemNames through itemOrder.
        if (i >= 4) {
          k = i - 4;
        }
        this.game.playSound(CommonAfrica.path_game + "ican_" + this.game.itemNames[this.game.itemOrder[k]] + ".mp3");
        this.game.markViews[this.game.firstIndex].setVisibility(View.VISIBLE);
        this.game.markViews[this.game.secondIndex].setVisibility(View.VISIBLE);
      }
      else
      {
        // On a mismatch, both cards are marked closed again and turned back to the card-back
        // image.
        this.game.cardOpened[this.game.firstIndex] = false;
        this.game.cardOpened[this.game.secondIndex] = false;
        this.game.turnCard(this.game.cardViews[this.game.firstIndex], "i_can_card_bg");
        this.game.turnCard(this.game.cardViews[this.game.secondIndex], "i_can_card_bg");
      }
      // Cleared so that the next tap starts a new pair.
      this.game.firstIndex = -1;
      this.game.secondIndex = -1;
      
      boolean allOpen = true;
      for (int j = 0; j < this.game.cardOpened.length; j++)
      {
        if (!this.game.cardOpened[j]) {
          allOpen = false;
        }
      }
      // Touch comes back after every check, whether or not the cards matched.
      this.game.touchEnabled = true;
      // A full board in round 1 moves to round 2 and re-deals after 1.5 s through message 1. A
      // full board in round 2 ends the game after 2 s through message 2.
      if ((allOpen) && (this.game.round == 1))
      {
        this.game.round = 2;
        this.game.sendDelayedMessage(1500L, 1);
        break;
      }
      if ((allOpen) && (this.game.round == 2)) {
        this.game.sendDelayedMessage(2000L, 2);
      }
      break;
    }
    case 1:
      this.game.initCards();
      break;
    case 2:
      ActivityBiz.finishAfBookGame(this.game.context, 3);
      break;
    case 3:
      this.game.touchEnabled = true;
      break;
    default:
      break;
    }
  }
}
