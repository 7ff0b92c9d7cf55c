package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.Platform;

/**
 * A Stage that builds and switches the game's menus. nowSost and prevSost hold the current and
 * previous menu state codes that the click handlers branch on.
 */
public class GameGui extends Stage {
	private final MyBubbles mygame;
	// ===========Actors========Для всех меню и кнопок=
	private Image imageCoinBonusMoneyMenu,imageRaysCoin;
	private Label labelTextMoneyMenu,labelMoneyMoneyMenu,labelWatchVideoCoin;
	private Image imageMoneyMoneyMenu,imageRays,fistImage,imageBlackPause,imageBlackPauseSurvival,imageBonusFrameCoin;
	
	private Button buttonRepeatPause,buttonHomePause,buttonMenuPause,buttonSettingsPause,btnMoneyMenuBack,btnBonusMenuBackCoin;
	private Button bonusOneButtonCoin,bonusTwoButtonCoin,bonusThreeButtonCoin,smallGameButton,watchVideoButton;
	
	private Group fistMenu,getCoinMenu,menuPause;
	// =======================================================
	
	// ==================СОСТОЯНИЯ
	private int nowSost,prevSost;
	// ==============СЛОВА-СТРОКИ
	private String watchVideoWord,buyWord,smallGameWord,buttonWatch,buttonMiniGame,wordClearFist;
	
	// ==================ВАЖНЫЕ РАЗМЕРЫ====================
	private final float BUTTON_HEIGHT_SMALL;
	private final float ELEMENT_HEIGHT;
	
	
	// ========= Создание дополнительных меню===================================
	private void createGetCoinMenu(){
		getCoinMenu = new Group();
		// starts off-screen to the right
		getCoinMenu.setPosition(13f, 0f);
		
		
		imageBonusFrameCoin=new Image();
		imageRaysCoin=new Image();
		Label labelSmallGame=new Label(smallGameWord,MyBubbles.myResources.labelStyleSmall);
		labelWatchVideoCoin=new Label(watchVideoWord,MyBubbles.myResources.labelStyleSmall);
		
		
		Label labelCoin10=new Label("+500",MyBubbles.myResources.labelStyleSmall);
		Label labelCoin20=new Label("+1000",MyBubbles.myResources.labelStyleSmall);
		Label labelCoin30=new Label("+2000",MyBubbles.myResources.labelStyleSmall);
		//================Create Buttons======================
		smallGameButton=new Button(); 
		// Each button is 1.3 high and is moved down 0.65, so it is centred on its row line at
		// VIEWPORT_HEIGHT/8*k. Purchases use rows 6, 5 and 4, the mini game row 3 and the video
		// row 2.
		smallGameButton.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*3f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnSmallGame;
		labelbtnSmallGame=createLabel( buttonMiniGame, MyBubbles.myResources.labelStyleSmall ,   
				smallGameButton.getX() ,smallGameButton.getY() , smallGameButton.getWidth(), smallGameButton.getHeight());

		smallGameButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				removeCoinMenu();
				// prevSost picks what gets torn down: 7 goes with the no-moves menu, 14 with the
				// survival menu, and any other value with the normal game menu.
				if(prevSost==7){
					removeNoMovesMenu();
				}else if(prevSost==14){
					removeSurvivalGameMenu();
				}else{
					removeGameMenu();
				}
				setFistMenu();
			}
		});
		
		watchVideoButton=new Button(); 
		watchVideoButton.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*2f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnWatchVideo;
		labelbtnWatchVideo=createLabel( buttonWatch, MyBubbles.myResources.labelStyleSmall ,    
				watchVideoButton.getX() ,watchVideoButton.getY() ,watchVideoButton.getWidth(), watchVideoButton.getHeight());
		watchVideoButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				setAdsMenu();
				// rewardType is set before showVideo is called.
				mygame.rewardType=0;
				showVideo();
			}
		});
		
		Image imageCoinBonus1=new Image();
		Image imageCoinBonus2=new Image();
		Image imageCoinBonus3=new Image();
		bonusOneButtonCoin=new Button(); 
		bonusOneButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*6f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusOne;
		labelbtnBuyCoinBonusOne=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusOneButtonCoin.getX() ,bonusOneButtonCoin.getY() , bonusOneButtonCoin.getWidth(), bonusOneButtonCoin.getHeight());

		bonusOneButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				// The product id goes with the row: coins_one is on row 6 next to "+500",
				// coins_two on row 5 next to "+1000", coins_three on row 4 next to "+2000".
				Platform.getInstance().buyInAppConsumable("coins_one");
			}
		});
		bonusTwoButtonCoin=new Button(); 
		bonusTwoButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*5f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusTwo;
		labelbtnBuyCoinBonusTwo=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusTwoButtonCoin.getX() ,bonusTwoButtonCoin.getY() , bonusTwoButtonCoin.getWidth(), bonusTwoButtonCoin.getHeight());

		bonusTwoButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				Platform.getInstance().buyInAppConsumable("coins_two");
			}
		});
		bonusThreeButtonCoin=new Button(); 
		bonusThreeButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*4f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusThree;
		labelbtnBuyCoinBonusThree=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusThreeButtonCoin.getX() ,bonusThreeButtonCoin.getY() , bonusThreeButtonCoin.getWidth(), bonusThreeButtonCoin.getHeight());

		bonusThreeButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				Platform.getInstance().buyInAppConsumable("coins_three");
			}
		});
		
		btnBonusMenuBackCoin=new Button(); 
		btnBonusMenuBackCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				removeCoinMenu();
				// This mirrors the branches of the mini-game handler; for 7 nowSost is not reset
				// here, while for 14 and the default it is.
				if(prevSost==7){
					// Setting zero size at x=13 is how this screen hides an overlay; the
					// full-screen form is 0,0,13,VIEWPORT_HEIGHT, as in the settings handler.
					imageBlackPause.setBounds(13f,0f,0f,0f);
					setGameMenu();setNoMovesMenu();
				}else if(prevSost==14){
					nowSost=14;
					imageBlackPauseSurvival.setBounds(13f,0f,0f,0f);
				}else{
					nowSost=4;
					imageBlackPause.setBounds(13f,0f,0f,0f);setGameMenu();
				}
				
			}
		});

		imageRaysCoin.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("rays")));
		// The frame spans the full 13-unit width and runs from VIEWPORT_HEIGHT/8 up to 7/8 of it,
		// giving a height of 3/4 of the viewport.
		imageBonusFrameCoin.setBounds(0f,Const.VIEWPORT_HEIGHT/8f, 13f,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/4f);
		// swallows clicks so they don't reach actors below the frame
		imageBonusFrameCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {			
			}
		});
		imageCoinBonus1.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("pileOfCoins")));
		imageCoinBonus2.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("sack")));
		imageCoinBonus3.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("chest")));

		// The rays square is 36.4 wide, and x=-11.7 puts its centre at 6.5, the middle of the
		// 13-unit width; its centre y is two thirds of VIEWPORT_HEIGHT.
		imageRaysCoin.setBounds(-11.699999f,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/3f-18.199999f,36.399998f,36.399998f);
		// The origin is taken from imageRays, so imageRays must already be created before this
		// method runs, or getHeight throws.
		imageRaysCoin.setOrigin(imageRaysCoin.getWidth()/2f, imageRays.getHeight()/2f);
		
		imageRaysCoin.setVisible(false);
		
		// Coin labels and icons are 2.6 high and moved down 1.3, so they are centred on the same
		// row lines as the buttons beside them.
		labelCoin10.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*6f-1.3f,2.6f, 2.6f);
		labelCoin20.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*5f-1.3f,2.6f, 2.6f);
		labelCoin30.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*4f-1.3f,2.6f, 2.6f);
		labelSmallGame.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*3f-0.65f, 1.3f, 1.3f);
		labelWatchVideoCoin.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*2f-0.65f, 1.3f, 1.3f);
		imageCoinBonus1.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*6f-1.3f,2.6f, 2.6f);
		imageCoinBonus2.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*5f-1.3f,2.6f, 2.6f);
		imageCoinBonus3.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*4f-1.3f,2.6f, 2.6f);
	
		// The back button is pinned 0.039 in from the right edge, with its bottom at 4/5 of the
		// viewport height.
		btnBonusMenuBackCoin.setBounds(13f-BUTTON_HEIGHT_SMALL-0.039f,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/5f,BUTTON_HEIGHT_SMALL,BUTTON_HEIGHT_SMALL);
		// The order in which actors are added is their draw order, so the rays are drawn behind
		// the frame and the captions over their buttons.
		getCoinMenu.addActor(imageRaysCoin);
		getCoinMenu.addActor(imageBonusFrameCoin);
		getCoinMenu.addActor(labelSmallGame);
		getCoinMenu.addActor(labelWatchVideoCoin);
		getCoinMenu.addActor(smallGameButton);
		getCoinMenu.addActor(watchVideoButton);
		getCoinMenu.addActor(labelbtnSmallGame);
		getCoinMenu.addActor(labelbtnWatchVideo);
		getCoinMenu.addActor(labelCoin10);
		getCoinMenu.addActor(labelCoin20);
		getCoinMenu.addActor(labelCoin30);
		getCoinMenu.addActor(imageCoinBonus1);
		getCoinMenu.addActor(imageCoinBonus2);
		getCoinMenu.addActor(imageCoinBonus3);
		getCoinMenu.addActor(bonusOneButtonCoin);
		getCoinMenu.addActor(bonusTwoButtonCoin);
		getCoinMenu.addActor(bonusThreeButtonCoin);
		getCoinMenu.addActor(labelbtnBuyCoinBonusOne);
		getCoinMenu.addActor(labelbtnBuyCoinBonusTwo);
		getCoinMenu.addActor(labelbtnBuyCoinBonusThree);
		getCoinMenu.addActor(btnBonusMenuBackCoin);
		addActor(getCoinMenu);
	}
	private void createFistMenu(){
		fistMenu = new Group();
		
		
		
		imageMoneyMoneyMenu=new Image();
		imageMoneyMoneyMenu.setBounds(13f-ELEMENT_HEIGHT*4.5f-0.078f,Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT/6f-ELEMENT_HEIGHT, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
		
		// The "0" is replaced straight away; the label shows bonusScore as it stands when this
		// menu is built.
		labelMoneyMoneyMenu=new Label(Integer.toString(0),MyBubbles.myResources.labelStyleSmall);
		labelMoneyMoneyMenu.setPosition( 13f-ELEMENT_HEIGHT*3f-0.078f, Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT);
		labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));
		
		imageCoinBonusMoneyMenu=new Image();
		imageCoinBonusMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
		imageCoinBonusMoneyMenu.setBounds(13f-4.5f*ELEMENT_HEIGHT-0.078f-ELEMENT_HEIGHT/2f,Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT/6f-1.5f*ELEMENT_HEIGHT, ELEMENT_HEIGHT*1.2f, ELEMENT_HEIGHT*1.2f);
		
		imageCoinBonusMoneyMenu.setVisible(false);
		btnMoneyMenuBack=new Button();
		btnMoneyMenuBack.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				
				checkNeedInterstitialFist();
				
			}
		});
		btnMoneyMenuBack.setBounds(ELEMENT_HEIGHT/2f,ELEMENT_HEIGHT/2f,BUTTON_HEIGHT_SMALL,BUTTON_HEIGHT_SMALL);
		fistImage=new Image();
		// The fist rests ELEMENT_HEIGHT above Const.FIST_BOX_INDENT_HEIGHT+6.5195003, and the
		// click animation returns it to this same y.
		final float fistY=Const.FIST_BOX_INDENT_HEIGHT+6.5195003f+ELEMENT_HEIGHT;
		fistImage.setBounds(4.8788347f,fistY,3.2597501f,3.2597501f);
		fistImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("fist")));
		final Image fistOreolImage=new Image();
		// The glow is twice the fist size and shifted by half of it, so it is centred on the
		// fist's lowered position: centre x 3.2489595+3.25975 = 6.5087, the same as the fist's
		// centre; centre y sits ELEMENT_HEIGHT below the resting fist's centre.
		fistOreolImage.setBounds(3.2489595f,fistY-1.6298751f-ELEMENT_HEIGHT,6.5195003f,6.5195003f);
		fistOreolImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("punch")));
		fistOreolImage.setVisible(false);
		fistImage.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				fistOreolImage.setVisible(true);
				Action delay=Actions.fadeIn(0.1f);
				Action delay2=Actions.fadeOut(0.1f);
				fistOreolImage.addAction((Actions.sequence(delay,delay2)));
				Action actionMoveUpDown=Actions.scaleTo(1.1f, 1.1f, 0.3f);
				Action actionMoveUpDown2=Actions.scaleTo(1f, 1f, 0.2f);
				fistImage.addAction(Actions.sequence(actionMoveUpDown,actionMoveUpDown2));
				// The fist drops by ELEMENT_HEIGHT in 0.1s and returns to fistY in 0.3s, running
				// alongside the 0.5s scale pulse above.
				actionMoveUpDown=Actions.moveTo(4.8788347f,fistY-ELEMENT_HEIGHT, 0.1f);
				actionMoveUpDown2=Actions.moveTo(4.8788347f,fistY, 0.3f);
				fistImage.addAction(Actions.sequence(actionMoveUpDown,actionMoveUpDown2));
				labelTextMoneyMenu.setText(wordClearFist);
				// Clearing the actions stops any coin animation that is still running, so a hidden
				// coin does not keep moving.
				imageCoinBonusMoneyMenu.setVisible(false);imageCoinBonusMoneyMenu.clearActions();
				mygame.newFistGame=true;
				Platform.getInstance().eventsFireBaseClick(8);
			}
		});
		
		labelTextMoneyMenu=new Label(Integer.toString(0),MyBubbles.myResources.labelStyleMedium);
		labelTextMoneyMenu.setPosition(2.4925f,Const.FIST_BOX_INDENT_HEIGHT-3f*ELEMENT_HEIGHT);
		labelTextMoneyMenu.setText(wordClearFist);
		
		fistMenu.addActor(imageMoneyMoneyMenu);
		fistMenu.addActor(labelMoneyMoneyMenu);
		fistMenu.addActor(imageCoinBonusMoneyMenu);
		fistMenu.addActor(fistOreolImage);
		fistMenu.addActor(fistImage);
		fistMenu.addActor(labelTextMoneyMenu);
		fistMenu.addActor(btnMoneyMenuBack);

		addActor(fistMenu);
	}
	
	
	
	private void createPauseMenu(){
		menuPause = new Group();
		
		buttonRepeatPause=new Button();
		buttonRepeatPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT*1.5f+BUTTON_HEIGHT_SMALL*2f, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonRepeatPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				removePauseMenu();
				if(prevSost==7){
					imageBlackPause.setBounds(13f,0f,0f,0f);setNoMovesMenu();
				}else if(prevSost==14){
					nowSost=14;
					imageBlackPauseSurvival.setBounds(13f,0f,0f,0f);
					// When returning to survival play, the interstitial check runs instead of the
					// newLevel flag used in the default branch.
					checkNeedInterstitialSurvivalStart();
				}else{
					nowSost=4;
					removeNoMovesMenu();removeWinMenu();
					mygame.newLevel=true;
					setGameMenu();
				}
				
			}
		});
		
		buttonMenuPause=new Button();
		buttonMenuPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT+BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonMenuPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				removePauseMenu();
				removeNoMovesMenu();
				removeGameMenu();removeGCB();
				setMenuLevels();
				
			}
		});
		
		// shares its place with buttonMenuPause; only one of them is visible at a time
		buttonHomePause=new Button();
		buttonHomePause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT+BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonHomePause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				
				removePauseMenu();
				removeSurvivalGameMenu();removeGCBSurvival();
				setGameTypeMenu();
				
			}
		});
		
		// The home button is shown by default and the menu button is hidden.
		buttonHomePause.setVisible(true);
		buttonMenuPause.setVisible(false);
		
		
		buttonSettingsPause=new Button();
		buttonSettingsPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT/2f, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonSettingsPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick();
				
				
				removePauseMenu();
				// Settings shows a full-screen overlay: the normal one when prevSost is 7 or 4,
				// the survival one when it is 14, and none for any other value.
				if(prevSost==7){
					imageBlackPause.setBounds(0f,0f,13f,Const.VIEWPORT_HEIGHT);
				}else if(prevSost==4){
					imageBlackPause.setBounds(0f,0f,13f,Const.VIEWPORT_HEIGHT);
				}else if(prevSost==14){
					imageBlackPauseSurvival.setBounds(0f,0f,13f,Const.VIEWPORT_HEIGHT);
				}
				setSettingsMenu();
			}
		});
		
		menuPause.addActor(buttonRepeatPause);
		menuPause.addActor(buttonMenuPause);
		menuPause.addActor(buttonSettingsPause);
		menuPause.addActor(buttonHomePause);
		addActor(menuPause);
	}
	
	// ========= /Создание дополнительных меню===================================
	
}
