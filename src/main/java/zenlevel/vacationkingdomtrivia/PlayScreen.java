package zenlevel.vacationkingdomtrivia;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevel.vacationkingdomtrivia.R;
import com.google.android.gms.a.g;
import com.google.android.gms.a.l;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Quiz screen. The four choice buttons double as the pause menu and the score-screen menu, so each
 * onClickQ handler branches on gameOver and paused.
 */
public class PlayScreen extends Activity {

    private SharedPreferences prefs;


    private int questionIndex; //index of the current question
    private int correctIndex; //correct answer array index

    private boolean questionStarted= false;
    private boolean gameOver=false;

    boolean paused = false;

    TextView choiceText0;
    TextView choiceText1;
    TextView choiceText2;
    TextView choiceText3;

    Button choiceButton0;
    Button choiceButton1;
    Button choiceButton2;
    Button choiceButton3;

    Button menuButton;

    private boolean backAllowed = true; // Flag to see if back button is allowed
    private int category=0; //0-All, 1-MK, 2-Epcot, 3-HS, 4-AK, 5-Resorts
    /**
     * Category 0 keeps this default key. loadCategory swaps it so each category stores its own
     * best score.
     */
    private String highScoreKey = "ALLHIGHSCORE";
    public int questionCount = 20 ; // number of questions per game
    private int questionNumber = 1; // not a programming index; will increase by one in advanceQuestion

    public int phase=0; //current step of the question/timer sequence
    public ArrayList usedIndexes = new ArrayList();

    private int score = 0;
    /**
     * Reset to 10 per question. Phases 4 to 13 each subtract one, so it reaches 0 at phase 13.
     */
    private int secondsLeft = 10;

    /**
     * Nonzero once the question is closed by an answer or a timeout. togglePause then recolours
     * the restored choices red, and onClickMenu charges a point.
     */
    int answered=0; //has the question been answered or timed out?

    /**
     * Kept because pausing overwrites the choice texts with menu labels, and resuming reads them
     * back from here.
     */
    public ArrayList choices; // Arraylist of 4 options that is shuffled based on which question you are at
    /**
     * questions, answers and wrongAnswers are parallel: entry i of each belongs to the same
     * question, and filterByIndices replaces all three together.
     */
    public ArrayList questions = new ArrayList(); //all saved questions
    public ArrayList answers = new ArrayList(); //all saved answers
    public ArrayList wrongAnswers = new ArrayList(); //all saved wrong answers


    Handler timerHandler = new Handler();
    private Runnable timerTick = new GameTicker(this);



    /**
     * Pausing hides the game HUD and relabels the choices as Resume, Restart, Main Menu and Donate
     * or Close. Resuming restores the HUD and the saved choices.
     */
    public void togglePause(){
        ImageView timerImage = (ImageView) findViewById(R.id.timerImage);
        TextView timerScoreText = (TextView) findViewById(R.id.timerScoreText);
        TextView questionText = (TextView) findViewById(R.id.questiontext);

        TextView scoreText = (TextView) findViewById(R.id.scoreText);
        TextView questionNumbText = (TextView) findViewById(R.id.questionNumbText);
        ImageView gameTitleImage  = (ImageView) findViewById(R.id.gameTitleImage);

        if(paused==false){
            paused=true;
            menuButton.setVisibility(View.INVISIBLE);
            gameTitleImage.setVisibility(View.VISIBLE);

            scoreText.setVisibility(View.INVISIBLE);
            questionNumbText.setVisibility(View.INVISIBLE);
            timerImage.setVisibility(View.INVISIBLE);
            timerScoreText.setVisibility(View.INVISIBLE);

            // A true "test" preference means ads were removed. Only otherwise is an ad requested
            // and shown.
            if(prefs.getBoolean("test",false) != true){
                AdView adView = (AdView)this.findViewById(R.id.adViewLarge);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }

            // Re-enabled because an answered question leaves them disabled, and the menu entries
            // must still be tappable.
            choiceButton0.setEnabled(true); choiceButton1.setEnabled(true);choiceButton2.setEnabled(true);choiceButton3.setEnabled(true); //turn on the buttons
            choiceText0.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText1.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText2.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText3.setTextColor(Color.parseColor("#FFFFFF"));
            questionText.setVisibility(View.INVISIBLE);

            choiceText0.setText("Resume");
            choiceText1.setText("Restart");
            choiceText2.setText("Main Menu");

            //Show donate button if ads are showing
            if(prefs.getBoolean("test",false) != true){
                choiceText3.setText("Donate / Remove Ads");
            } //Else if ads have already been removed
            else{
                choiceText3.setText("Close Game");
            }

        }else{
            paused=false;

            menuButton.setVisibility(View.VISIBLE);//display the button back
            gameTitleImage.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            questionNumbText.setVisibility(View.VISIBLE);

            timerImage.setVisibility(View.VISIBLE);
            timerScoreText.setVisibility(View.VISIBLE);

            AdView adView = (AdView)this.findViewById(R.id.adViewLarge);
            adView.pause();
            adView.setVisibility(View.GONE);

            choiceText0.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText1.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText2.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText3.setTextColor(Color.parseColor("#FFFFFF"));
            questionText.setVisibility(View.VISIBLE);

            // display properly ordered choices

            choiceText0.setText((CharSequence) choices.get(0));
            choiceText1.setText((CharSequence) choices.get(1));
            choiceText2.setText((CharSequence) choices.get(2));
            choiceText3.setText((CharSequence) choices.get(3));

            // The green mark on a correct answer is not restored. An answered question comes back
            // with all four choices red, and its buttons off so that it can't be answered again.
            if(answered!=0){
                choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);choiceButton2.setEnabled(false);choiceButton3.setEnabled(false); //turn off the buttons
                choiceText0.setTextColor(Color.parseColor("#FF0000"));
                choiceText1.setTextColor(Color.parseColor("#FF0000"));
                choiceText2.setTextColor(Color.parseColor("#FF0000"));
                choiceText3.setTextColor(Color.parseColor("#FF0000"));
            }
        }

    }
    /**
     * Each non-empty token must be a decimal index into the current lists, or parseInt or get
     * throws. Empty tokens from "" or doubled spaces are skipped. Example: "3 7" keeps entries 3
     * and 7, in that order. It must run on the unfiltered lists, because it replaces them.
     */
    public void filterByIndices(String[] indices){
        ArrayList tempQuestions = new ArrayList();
        ArrayList tempAnswers = new ArrayList();
        ArrayList tempWrongAnswers = new ArrayList();
        int index;
        for(int j = 0; j < indices.length; j++){
            if(!"".equals(indices[j])){
                index = Integer.parseInt(indices[j]);
                tempQuestions.add(questions.get(index));
                tempAnswers.add(answers.get(index));
                tempWrongAnswers.add(wrongAnswers.get(index));
            }
        }

        System.out.println(tempQuestions);
        System.out.println(tempAnswers);
        System.out.println(tempWrongAnswers);


        // From here on, questionIndex and usedIndexes refer to positions in the filtered lists.
        questions = tempQuestions;
        answers = tempAnswers;
        wrongAnswers = tempWrongAnswers;
    }
    /**
     * Draws a random unused question, records it in usedIndexes and lays its four shuffled choices
     * onto the buttons.
     */
    public void showNextQuestion(){
        ArrayList newArray = new ArrayList();

        // Truncation gives 0 to size-1. Example: size 20 yields 0 to 19.
        questionIndex = (int) (Math.random() * (questions.size())) ; // pick a random question index

        boolean done = usedIndexes != null && usedIndexes.contains(questionIndex);// don't want duplicate question indexes

        // The loop only ends once an index not yet in usedIndexes is drawn.
        while(done){ // repeat the question selection until you hit one that isn't already in the array of used question indexes
            questionIndex = (int) (Math.random() * (questions.size()));
            if(usedIndexes.contains(questionIndex) == false){
                done = false;
            }
        }

        usedIndexes.add(questionIndex); // add the used question index



        //create and shuffle the new question-answer pairings

        //Add wrong answers
        for(int i =0; i<((ArrayList) wrongAnswers.get(questionIndex)).size(); i++){
            newArray.add(((ArrayList) wrongAnswers.get(questionIndex)).get(i));
        }
        //Add right answer to the array
        newArray.add(answers.get(questionIndex));

        //Shuffle the choices
        long seed = System.nanoTime();
        Collections.shuffle(newArray, new Random(seed));
        Collections.shuffle(newArray, new Random(seed));

        //Set correctIndex to the correct answer's index position (0-3)
        correctIndex = newArray.indexOf(answers.get(questionIndex));
        choices = newArray;

        //Set text of buttons to the current questions/answer pair, in properly shuffled order
        choiceText0.setText((CharSequence) newArray.get(0));
        choiceText1.setText((CharSequence) newArray.get(1));
        choiceText2.setText((CharSequence) newArray.get(2));
        choiceText3.setText((CharSequence) newArray.get(3));


    }

    /**
     * Runs the per-question phase sequence. Before the game starts, only phase 2 acts, showing the
     * first question. After that, each phase value maps to one display step.
     */
    public void updateTimer(){
        ImageView timerImage = (ImageView) findViewById(R.id.timerImage);
        TextView timerScoreText = (TextView) findViewById(R.id.timerScoreText);
        TextView questionText = (TextView) findViewById(R.id.questiontext);


        timerScoreText.setText("" + secondsLeft);
        // Text size is re-read on every call, defaulting to 18sp.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("textsize", 18));
        if(questionStarted == false){ //								--Question not started

            if(phase == 2){ //							----phase = 2
                showNextQuestion();

                questionStarted = true;
                phase = 0;

                //Hide the get ready image
                ImageView getReadyImage = (ImageView) findViewById(R.id.getReadyImage);
                getReadyImage.setVisibility(android.view.View.INVISIBLE);

                menuButton.setEnabled(true);
                // With backAllowed false, the back key only resumes from pause (see onKeyDown).
                backAllowed = false; // Since the menu button is up, no need for back button
            }
        } //									----questionStarted == true
        else{
            //loop through the timer based on the current phase
            if(phase == 0){
                // Phase 0 draws a question, which adds another index to usedIndexes.
                showNextQuestion();
            }
            else if(phase == 1){
                //nothing to do in this phase
            }
            else if(phase == 2){
                //display the question with answers underneath, await user input
                questionText.setText((CharSequence) questions.get(questionIndex));
                // These are the same views as choiceButton0 to 3, so this re-enables the buttons.
                choiceText0.setEnabled(true);
                choiceText1.setEnabled(true);
                choiceText2.setEnabled(true);
                choiceText3.setEnabled(true);

            }
            else if(phase == 3){
                //timer11

                timerImage.setImageResource(R.drawable.timer11);
            }
            else if(phase == 4){
                //timer10
                timerImage.setImageResource(R.drawable.timer10);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 5){
                //timer9
                timerImage.setImageResource(R.drawable.timer9);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 6){
                //timer8
                timerImage.setImageResource(R.drawable.timer8);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 7){
                //timer7
                timerImage.setImageResource(R.drawable.timer7);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 8){
                //timer6
                timerImage.setImageResource(R.drawable.timer6);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 9){
                //timer5
                timerImage.setImageResource(R.drawable.timer5);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 10){
                //timer4
                timerImage.setImageResource(R.drawable.timer4);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 11){
                //timer3
                timerImage.setImageResource(R.drawable.timer3);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 12){
                //timer2
                timerImage.setImageResource(R.drawable.timer2);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 13){
                //timer1
                timerImage.setImageResource(R.drawable.timer1);
                secondsLeft = secondsLeft - 1;
            }
            else if(phase == 14){
                //timer0

                timerImage.setImageResource(R.drawable.timer0);

                // At zero, all choices turn red to show time ran out.
                choiceText0.setTextColor(Color.parseColor("#FF0200"));
                choiceText1.setTextColor(Color.parseColor("#FF0200"));
                choiceText2.setTextColor(Color.parseColor("#FF0200"));
                choiceText3.setTextColor(Color.parseColor("#FF0200"));

            }
            else if(phase == 15){
                //cleanup for timeout
                if(questionNumber < questionCount) {
                    answered=1;
                    phase = 0;
                }
                else{
                    answered=1;
                    phase = 0;
                }
            }
        }
    }

    /**
     * Acts only in phase 1, which updateTimer itself never changes.
     */
    public void checkTimeout(){
        if(phase == 1){
            advanceQuestion();
        }
    }


    /**
     * Example with questionCount 10: at question 10 the game ends, and at question 9 it becomes
     * "10/10" and a new question is drawn.
     */
    public void advanceQuestion(){
        if(questionNumber == questionCount){
            // The ticker is stopped first, so no further phases run over the score screen.
            timerHandler.removeCallbacks(timerTick);

            endGame();
        }
        else{
            // Per-question state is reset before the new question is drawn, so scoring and timeout
            // start from 10 seconds.
            phase = 0;
            answered=0;
            secondsLeft = 10;
            questionNumber = questionNumber + 1;

            TextView scoreText = (TextView) findViewById(R.id.scoreText);
            TextView questionNumbText = (TextView) findViewById(R.id.questionNumbText);
            ImageView timerImage = (ImageView) findViewById(R.id.timerImage);
            TextView questionText = (TextView) findViewById(R.id.questiontext);
            TextView timerScoreText = (TextView) findViewById(R.id.timerScoreText);

            //clear question and display the next question number
            questionText.setText("");
            timerScoreText.setText("" + secondsLeft);
            timerImage.setImageResource(R.drawable.timer12);
            scoreText.setText(""+score);
            questionNumbText.setText(questionNumber +"/"+ questionCount);
            choiceText0.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText1.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText2.setTextColor(Color.parseColor("#FFFFFF"));
            choiceText3.setTextColor(Color.parseColor("#FFFFFF"));

            showNextQuestion();
        }
    }

    /**
     * Setting gameOver switches the buttons to the score-screen menu: New Game, Main Menu, Donate
     * or Close, and a blank fourth entry.
     */
    public void endGame(){
        gameOver =true;
        int highScore;

        ImageView timerImage = (ImageView) findViewById(R.id.timerImage);
        TextView timerScoreText = (TextView) findViewById(R.id.timerScoreText);
        TextView questionText = (TextView) findViewById(R.id.questiontext);
        TextView scoreText = (TextView) findViewById(R.id.scoreText);
        TextView questionNumbText = (TextView) findViewById(R.id.questionNumbText);

        menuButton.setVisibility(View.INVISIBLE);
        scoreText.setVisibility(View.INVISIBLE);
        questionNumbText.setVisibility(View.INVISIBLE);
        timerImage.setVisibility(View.INVISIBLE);
        timerScoreText.setVisibility(View.INVISIBLE);

        questionText.setText("Final Score : " + score);

        //Set high score
        highScore = prefs.getInt(highScoreKey, 0);

        // Only a strictly higher score is saved; a tie keeps the stored value.
        if(score > highScore)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(highScoreKey, score);
            // commit writes synchronously before the buttons are re-enabled.
            editor.commit();
        }

        choiceButton0.setEnabled(true);choiceButton1.setEnabled(true);choiceButton2.setEnabled(true);choiceButton3.setEnabled(true); //turn on the buttons
        choiceText0.setTextColor(Color.parseColor("#FFFFFF"));
        choiceText1.setTextColor(Color.parseColor("#FFFFFF"));
        choiceText2.setTextColor(Color.parseColor("#FFFFFF"));
        choiceText3.setTextColor(Color.parseColor("#FFFFFF"));
        choiceText0.setText("New Game");
        choiceText1.setText("Main Menu");

        //Show donate button if ads are showing
        if(prefs.getBoolean("test",false) != true){
            choiceText2.setText("Donate / Remove Ads");
        }
        //Else if ads have already been removed
        else{
            choiceText2.setText("Close Game");
        }

        choiceText3.setText("");

    }

    /**
     * Category 0 plays 20 questions from the full pool. Other values play 10. Categories 1 to 5
     * filter the pool by a space-separated index list stored under their own key. Any other value
     * keeps the full pool and the default high-score key.
     */
    public void loadCategory(){
        TextView questionNumbText = (TextView) findViewById(R.id.questionNumbText);
        if(category != 0){
            questionCount = 10;
            questionNumbText.setText(questionNumber + "/" + questionCount);
        }
        else{
            questionCount = 20;
            questionNumbText.setText(questionNumber + "/" + questionCount);
        }
        // Must run after onCreate has loaded the three lists, since filtering indexes into them.
        if(category == 1){
            highScoreKey = "MKHIGHSCORE";
            filterByIndices(prefs.getString("MK", "").split(" "));
        }
        else if(category == 2){
            highScoreKey = "EPCOTHIGHSCORE";
            filterByIndices(prefs.getString("EPCOT", "").split(" "));
        }
        else if(category == 3){
            highScoreKey = "HSHIGHSCORE";
            filterByIndices(prefs.getString("HS", "").split(" "));
        }
        else if(category == 4){
            highScoreKey = "AKHIGHSCORE";
            filterByIndices(prefs.getString("AK", "").split(" "));
        }
        else if(category == 5){
            highScoreKey = "RESORTHIGHSCORE";
            filterByIndices(prefs.getString("RESORT", "").split(" "));
        }

    }

    /**
     * Opening the menu after the question is closed costs one point.
     */
    public void onClickMenu(View view) {
        if(answered!=0){
            score--;
        }

        togglePause();


    }

    /**
     * While playing, this answers with choice 0. While paused, it resumes. On the score screen, it
     * starts a new game.
     */
    public void onClickQ0(View view) {
        //If game is running normally
        if(gameOver == false){
            //If game is not paused
            if(paused == false){
                answered=1; phase = 0;
                if(correctIndex == 0){
                    // Points are secondsLeft + 1, capped at 10. Example: 3 seconds left gives 4,
                    // and 0 left gives 1. A 20-question game tops out at 200.
                    if(secondsLeft >= 10){
                        score += 10;
                    }
                    else{
                        score += (secondsLeft + 1);
                    }

                    choiceText0.setTextColor(Color.parseColor("#01DF01"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                else{
                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                // Disabling the buttons blocks a second answer to the same question.
                choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);choiceButton2.setEnabled(false);choiceButton3.setEnabled(false); //turn off the buttons
            }
            //If game is paused and in main menu
            else{
                //Resume the game
                togglePause();
            }
        }
        //Game is currently on high score screen
        else{
            //Restart new game
            Intent myIntent = new Intent(this, PlayScreen.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            myIntent.putExtra("air.disneyquizfree.CATINT", category);
            startActivity(myIntent);
            finish();
        }
    }

    /**
     * While playing, this answers with choice 1. While paused, it restarts. On the score screen,
     * it returns to the title screen.
     */
    public void onClickQ1(View view) {
        if(gameOver == false){
            //If game is not paused
            if(paused == false){
                answered=1;  phase = 0;
                if(correctIndex == 1){
                    if(secondsLeft >= 10){
                        score += 10;
                    }
                    else{
                        score += (secondsLeft + 1);
                    }


                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#01DF01"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                else{
                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);choiceButton2.setEnabled(false);choiceButton3.setEnabled(false); //turn off the buttons
            }
            //If game is paused and in main menu
            else{
                //Restart new game
                Intent myIntent = new Intent(this, PlayScreen.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                myIntent.putExtra("air.disneyquizfree.CATINT", category);
                startActivity(myIntent);
                finish();
            }
        }
        //Game is currently on high score screen
        else{
            //Go back to title screen
            Intent myIntent = new Intent(this, OpenScreen.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(myIntent);
            finish();
        }
    }

    /**
     * While playing, this answers with choice 2. While paused, it returns to the title screen. On
     * the score screen, it opens the store, or exits if ads were removed.
     */
    public void onClickQ2(View view) {

        if(gameOver == false){
            //If game is not paused
            if(paused == false){
                answered=1;  phase = 0;
                if(correctIndex == 2){
                    if(secondsLeft >= 10){
                        score += 10;
                    }
                    else{
                        score += (secondsLeft + 1);
                    }

                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#01DF01"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                else{
                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);choiceButton2.setEnabled(false);choiceButton3.setEnabled(false); //turn off the buttons
            }
            //If game is paused and in main menu
            else{
                //Go back to title screen
                Intent myIntent = new Intent(this, OpenScreen.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(myIntent);
                finish();
            }
        }
        //Game is currently on high score screen
        else{
            //Go to the store screen (if not upgraded already)
            if(prefs.getBoolean("test",false) != true){
                Intent myIntent = new Intent(this, StoreScreen.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(myIntent);
                finish();
            }
            //Quit game (if already upgraded)
            else{
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        }
    }

    /**
     * While playing, this answers with choice 3. While paused, it opens the store or exits. On the
     * score screen, where the label is blank, it does nothing.
     */
    public void onClickQ3(View view) {

        if(gameOver == false){
            //If game is not paused
            if(paused == false){
                answered=1; phase = 0;
                if(correctIndex == 3){
                    if(secondsLeft >= 10){
                        score += 10;
                    }
                    else{
                        score += (secondsLeft + 1);
                    }

                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#01DF01"));
                }
                else{
                    choiceText0.setTextColor(Color.parseColor("#FF0000"));
                    choiceText1.setTextColor(Color.parseColor("#FF0000"));
                    choiceText2.setTextColor(Color.parseColor("#FF0000"));
                    choiceText3.setTextColor(Color.parseColor("#FF0000"));
                }
                choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);choiceButton2.setEnabled(false);choiceButton3.setEnabled(false); //turn off the buttons
            }
            //If game is paused and in main menu
            else{
                //Go to the store screen (if not upgraded already)
                if(prefs.getBoolean("test",false) != true){
                    Intent myIntent = new Intent(this, StoreScreen.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(myIntent);
                    finish();
                }
                //Quit game (if already upgraded)
                else{
                    System.exit(0);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extra defaults to category 0, all questions.
        category = getIntent().getIntExtra("air.disneyquizfree.CATINT", 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        prefs = getSharedPreferences("HighScores", Context.MODE_PRIVATE);

        // Google Analytics code
        l t = ((Config) this.getApplication()).getTracker(TrackerType.APP_TRACKER);
        // Set screen name.
        t.a("PlayScreen");
        // Send a screen view.
        t.a(new g().a());

        //Parse by splitting string by common pipe character
        Collections.addAll(questions, prefs.getString("questions", "").split("\\|"));

        //Parse by splitting string by common pipe character
        Collections.addAll(answers, prefs.getString("answers", "").split("\\|"));

        ArrayList choiceEntries = new ArrayList();
        //Parse by splitting string by common pipe character
        Collections.addAll(choiceEntries, prefs.getString("choices", "").split("\\|"));

        //Each entry holds three wrong answers separated by '^'
        for (Object entry : choiceEntries){
            ArrayList entryWrongAnswers = new ArrayList();
            entryWrongAnswers.add(((String)entry).split("\\^")[0]);
            entryWrongAnswers.add(((String)entry).split("\\^")[1]);
            entryWrongAnswers.add(((String)entry).split("\\^")[2]);

            wrongAnswers.add(entryWrongAnswers);
        }

        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_play_screen);

        //Start the timer
        timerHandler.postDelayed(timerTick, 1000);

        //Initiate answer TextView element (find with findViewById)
        choiceText0 = (TextView) findViewById(R.id.Q0);
        choiceText1 = (TextView) findViewById(R.id.Q1);
        choiceText2 = (TextView) findViewById(R.id.Q2);
        choiceText3 = (TextView) findViewById(R.id.Q3);

        choiceButton0 = (Button) findViewById(R.id.Q0);
        choiceButton1 = (Button) findViewById(R.id.Q1);
        choiceButton2 = (Button) findViewById(R.id.Q2);
        choiceButton3 = (Button) findViewById(R.id.Q3);

        menuButton = (Button) findViewById(R.id.menuButtonImage);


        //Initially, all choices are inactive, and TextViews for choice are still visible
        choiceButton0.setEnabled(false);
        choiceButton0.setEnabled(false);choiceButton1.setEnabled(false);
                choiceButton2.setEnabled(false);choiceButton3.setEnabled(false);

        //Need to disable the "Menu" button until game starts
        menuButton.setEnabled(false);

        // Runs last because it needs the loaded lists and the question-number view.
        loadCategory();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play_screen, menu);
        return true;
    }

    /**
     * Like the Menu button, the menu key toggles pause only once it is enabled at the first
     * question, and the back key only resumes a paused game after that. Back is always consumed,
     * so it never leaves this screen. Other keys pass through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                if(menuButton.isEnabled()){
                    togglePause();
                }
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                if(paused == true && backAllowed == false){
                    togglePause();
                }
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads an ad into the large slot but keeps it hidden. togglePause shows it when pausing.
     */
    public static class AdFragment extends Fragment{
        @Override
        public void onActivityCreated(Bundle savedInstanceState){
            super.onActivityCreated(savedInstanceState);
            AdView ad = (AdView) getView().findViewById(R.id.adViewLarge);
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
            ad.setVisibility(View.GONE);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            return inflater.inflate(R.layout.fragment_ad_large, container, false);
        }
    }

}
