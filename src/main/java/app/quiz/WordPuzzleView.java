/*
 * Builds and drives an Android letter-guessing board for a company name: rows of answer slots, one
 * per non-space character, and a panel of letter buttons holding the name's letters plus random
 * extras. The constructor sizes cells from the screen width, picks a row count, lays the words out
 * recursively and restores slot letters, locks and panel letters from GamePrefs. Slot state lives
 * in parallel arrays indexed by slot (letterButtons, filled, locked, fixed, sourceButtons), and
 * every fill moves a panel button into a slot by hiding it and linking it as that slot's source.
 * Player taps, undo and hints change these arrays, persist them, and report through HintCallback
 * once all slots are filled. The letter and word selection start methods hide the panel and mark
 * slots, and the next tap on an unlocked slot completes the hint and restores both.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.imageloader.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import model.Company;
import app.resources.AppUtils;
import app.resources.BitmapCache;
import app.resources.GamePrefs;
import app.resources.GameProgress;
import app.resources.PrefsHelper;
import app.resources.ResourceIds;
import app.resources.StatKey;

public class WordPuzzleView {

    /**
     * Text colours for slots and markers; styleWordButton cycles GREEN, BLUE and RED by word
     * index.
     */
    private static final int WHITE = Color.parseColor("#FFFFFFFF");
    private static final int BLACK = Color.parseColor("#FF000000");
    private static final int RED   = Color.parseColor("#FFDD0000");
    private static final int GREEN = Color.parseColor("#FF00DD00");
    private static final int BLUE  = Color.parseColor("#FF0000DD");

    /**
     * Outer container that receives one horizontal row per line of slots; currentRow is the row
     * that addLetterView and the spacer methods append to.
     */
    private LinearLayout firstRow;
    private LinearLayout currentRow;
    private GamePrefs storage;
    private Context context;
    /**
     * filled, locked and fixed are parallel to letterButtons and indexed by slot. fixed marks
     * non-letter characters, which are also filled and locked from layout on; locked slots ignore
     * clicks and are skipped by hints.
     */
    private boolean[] filled;
    private boolean[] locked;
    private boolean[] fixed;
    private int letterMargin;
    private int letterPaddingBottom;
    /**
     * letterButtons are the answer slots; sourceButtons[slot] is the panel button whose letter
     * sits in that slot, hidden while there, and null when the slot is empty.
     */
    private Button[] letterButtons;
    private Button[] sourceButtons;
    /**
     * Only the letters of the quiz word, without spaces, hyphens or other symbols; its length
     * decides how many panel buttons exist and whether lineLength grows.
     */
    private StringBuilder letterBuffer;
    private LinearLayout guessContainer;
    /**
     * hiddenTexts and savedVisibilities hold what a selection mode overwrote (slot texts and panel
     * visibilities) so the next slot click can put them back.
     */
    private CharSequence[] hiddenTexts;
    private int[] savedVisibilities;
    private String quizWord;
    private String[] words;
    private int totalLetters;
    /**
     * Length of each space-separated word in order; their sum equals totalLetters and the slot
     * count, which lets word selection map a slot to its word.
     */
    private List wordSizes;
    /**
     * Index of the next slot addLetterView creates; layout advances it through every character in
     * order.
     */
    private int nextSlotIndex;
    /**
     * Last character laid out by addLetters, checked by addImageSpacer.
     */
    private char lastChar;
    private HintCallback callback;
    /**
     * Edge of an answer slot in pixels, screen width divided by maxWordLength + 2; buttonSize is
     * the panel button edge, width divided by lineLength + 1.
     */
    private int cellSize;
    private int availableWidth;
    private int buttonSize;
    /**
     * Panel buttons per row; starts at 7 and becomes 8 when the phrase has more than 14 letters.
     */
    public int lineLength;
    private int gap;
    /**
     * The mode decides what the next click on an unlocked slot does; each is set by its public
     * start method and cleared after that click.
     */
    private boolean letterSelectionMode = false;
    private boolean wordSelectionMode = false;
    private GameProgress progress;
    private List guessButtons;
    private ButtonCallback listener;
    private int letterTextSize;
    private int wordLength;
    /**
     * Slot numbers filled from the panel, in fill order, used by undoLastFill; hint fills and
     * locked slots are not recorded.
     */
    private List filledHistory;
    /**
     * Slots per answer row; computeMinLines may raise it by up to 2 when that saves a row.
     */
    private int maxWordLength = 8;
    private int minLines;

    public WordPuzzleView(GamePrefs storage, LinearLayout firstRow, LinearLayout bottomContainer, Context context, Company company, HintCallback callback) {

        wordSizes = new ArrayList<>();
        filledHistory = new ArrayList<>();
        listener = null;
        this.lineLength = 7;
        // Uppercasing with an English locale keeps letter matching independent of the device
        // locale; splitting on single spaces makes each space a word break, so two spaces in a row
        // yield an empty word.
        quizWord = company.getName().toUpperCase(new Locale("En"));
        words = quizWord.split(" ");
        countWordLetters(words);
        // computeMinLines runs before cellSize is derived because it may enlarge maxWordLength,
        // which shrinks each cell so the wider rows still fit the screen.
        minLines = computeMinLines();
        this.storage = storage;
        this.context = context;
        this.callback = callback;
        progress = GameProgress.getInstance();
        availableWidth = progress.getScreenWidth();
        // With a 1080-pixel screen and maxWordLength 8, cellSize is 1080 / 10 = 108.
        cellSize = availableWidth /(maxWordLength + 2);
        letterBuffer = buildLetterBuffer();

        AppUtils.logDebug("quizWordModule", "Quiz word letters: (" + letterBuffer.toString() + ") Quiz word letters length: " + letterBuffer.length() + " guessing line length: " + lineLength);
        // A phrase with 15 or more letters cannot fit two 7-button rows, so each panel row gets 8
        // buttons; with 1080 pixels buttonSize then becomes 1080 / 9 = 120.
        if (letterBuffer.length() > lineLength *2) {lineLength += 1;}
        buttonSize = availableWidth / (lineLength + 1);

        // A missing slot string or lock string means a fresh board. The slot rows are built first;
        // layoutGuessButtons then hides one panel button per stored slot letter and records it in
        // sourceButtons, which clearing a restored slot needs.
        String letters = PrefsHelper.getString(storage, StatKey.LETTERS, "");
        String lockedLetters = PrefsHelper.getString(storage, StatKey.LOCKED_LETTERS, null);
        setupLetterRows(firstRow, letters, lockedLetters, minLines);
        layoutGuessButtons(bottomContainer, letters, quizWord, callback);
    }

    /**
     * True when no word is longer than maxWordLength; canFitWords calls it with this field, not
     * its own chars argument.
     */
    private boolean fitsWordLength(String[] words) {
        for (String word : words) {
            if (word.length() > maxWordLength) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the fewest rows at maxWordLength; when more than one is needed it tries rows one and
     * then two slots wider and keeps the first width that saves a row. For example, 3 rows at
     * width 8 and 2 at width 9 give minLines 2 and maxWordLength 9; if neither 9 nor 10 saves a
     * row, the width stays 8.
     */
    private int computeMinLines() {
        int minLines = minLinesFor(words, maxWordLength);
        if (minLines <= 1) {
            return minLines;
        }
        int xMax = 2;
        int min = Integer.MAX_VALUE;
	    int x = 0;
        while (x < xMax && min >= minLines) {
           min = minLinesFor(words, maxWordLength + ++x);
        }
        if (min < minLines) {
            minLines = min;
            maxWordLength += x;
        }
        return minLines;
    }

    /**
     * Returns the panel letters, the same set across restarts: the first call combines the phrase
     * letters with random extras, sorts them by character code so the panel is alphabetical, and
     * stores them under GUESSING_LETTERS; later calls return the stored string as is, so
     * removeExtraLetters can shrink it.
     */
    private char[] buildGuessingLetters(String word, Context context) {

        int extras;
        char[] rc;
        String storedLetters = PrefsHelper.getString(storage, StatKey.GUESSING_LETTERS, null);

        if (storedLetters == null) {
            int letterCount = letterBuffer.length();

            // The extras make the total fill whole panel rows, see computeExtraLetters.
            extras = computeExtraLetters(letterCount);

            AppUtils.logDebug("quizWordModule", "[" + word + "] Extra letters to create: " + extras);
            List allChars = new ArrayList<>();
            char[] arr = letterBuffer.toString().toCharArray();
            for (char c : arr) {
                allChars.add((int)c);
            }
            for (int i = 0; i < extras; i++) {
                allChars.add((int)randomLetter());
            }
            AppUtils.logDebug("quizWordModule", "[" + word + "] All chars: " + allChars);
            // Sorting interleaves the extras with the real letters by character code; for example
            // C, A, T plus extras Q, B become A, B, C, Q, T.
            Collections.sort(allChars);
            AppUtils.logDebug("quizWordModule", "[" + word + "] All chars sorted: " + allChars);
            rc = new char[allChars.size()];
            int i = 0;
	        StringBuilder sortedLetters = new StringBuilder();
            for (Object d : allChars) {
                char c = (char) (int) d;
                rc[i++] = c;
                sortedLetters.append(c);
            }

            PrefsHelper.putString(storage, StatKey.GUESSING_LETTERS, sortedLetters.toString());

        } else {
            AppUtils.logDebug("quizWordModule", "[" + word + "] All sorted chars from storage: " + storedLetters);
            rc = storedLetters.toCharArray();
        }
        return rc;
    }

    /**
     * Square drawable showing the letter background while pressed and the idle image otherwise;
     * WILD_CARD is added last because StateListDrawable uses the first matching state.
     */
    private StateListDrawable createLetterBackground(int sizePx) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, BitmapCache.createDrawable(this.context.getResources(), ResourceIds.resourceLetterBackground, sizePx, sizePx));
        sld.addState(StateSet.WILD_CARD, BitmapCache.createDrawable(this.context.getResources(), ResourceIds.resourceLetterIdle, sizePx, sizePx));
        return sld;
    }

    /**
     * Appends a centered row to the panel; every row gets a top margin of gap and the last one a
     * bottom margin of twice gap.
     */
    private LinearLayout addRow(Context context, boolean isLast) {
        LinearLayout rowGuess = new LinearLayout(context);
        LinearLayout.LayoutParams rowGuessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowGuessParams.setMargins(0, gap, 0, isLast ? gap * 2: 0);
        rowGuess.setLayoutParams(rowGuessParams);
        rowGuess.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
        guessContainer.addView(rowGuess);
        return rowGuess;
    }

    /**
     * Uniform capital A to Z, with a new Random per call.
     */
    private char randomLetter() {
        return (char) ((new Random().nextInt(26)) + 'A');
    }

    public int getMinLines() {
        return minLines;
    }

    private String strippedWord;

    /**
     * Return word stripped from spaces (as char[])
     */
    private char[] getStrippedWord() {
        // The space-free string is computed once and cached; each call returns a new char array,
        // so callers may overwrite it. Its length equals the slot count, since a slot exists for
        // every non-space character.
        if (strippedWord == null) {
            strippedWord = quizWord.replaceAll(" ", "");
        }
        return strippedWord.toCharArray();
    }
    /**
     * Copy of words without its first element, used by layoutWords to recurse on the remaining
     * words; words must hold at least one entry.
     */
    private String[] dropFirstWord(String[] words) {
        String[] rest = new String[words.length - 1];
        for (int i = 0; i < rest.length; i++) {
            rest[i] = words[i + 1];
        }
        return rest;
    }

    /***
     * Hides the guessing button whose letter is already placed in a slot and records it as that slot's source.
     */
    private void hideMatchingSource(Button b, char[] all, char letter) {
        // all is the stored slot string with '#' for empty slots; each matched slot is overwritten
        // with '#' so that two buttons with the same letter claim two different slots. For
        // example, slots "A#A" and two A buttons: the first claims slot 0, the second slot 2.
        for (int i = 0; i < all.length; i++) {
            if (all[i] != '#') {
                if (all[i] == letter) {
                    b.setVisibility(View.INVISIBLE);
                    sourceButtons[i] = b;
                    all[i] = '#';
                    return;
                }
            }
        }
    }

    /***
     * Marks the first unused occurrence of the letter as used; false if there is none left.
     */
    private boolean consumeMatch(String letter, char[] all) {
        // Same '#' marking as hideMatchingSource, used by removeExtraLetters to count letters
        // against the solution; the array is modified in place.
        for (int i = 0; i < all.length; i++) {
            if (all[i] != '#') {
                if (letter.equals(all[i] + "")) {
                    all[i] = '#';
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used when no visible panel button has the needed letter: it takes that letter from a filled
     * slot where it is wrong, moves the same button into the target slot and locks it. For
     * example, solution CAT with slot 0 holding A and no A left in the panel: filling slot 1
     * clears slot 0 and puts its A into slot 1. If no such slot exists, the target stays empty and
     * unlocked.
     */
    private void restoreMatchingLetter(String neededLetter, int slot) {
        char[] solution = getStrippedWord();
        for (int i = 0; i < filled.length; i++) {
            String correctLetter = solution[i] + "";
            if (filled[i]) {
                if (letterButtons[i].getText().equals(neededLetter) && !letterButtons[i].getText().equals(correctLetter)) {
                    // The source is read before clearSlot, which sets sourceButtons[i] to null;
                    // clearSlot shows the button again and fillSlotWith hides it once more.
                    Button old = sourceButtons[i];
                    clearSlot(i, true, false);
                    fillSlotWith(slot, old, false, false);
                    lockSlot(slot);
                    return;
                }
            }
        }
    }

    /**
     * Unfill slot and show its source letter again; optionally drop it from filledHistory and store.
     */
    private void clearSlot(int slot, boolean clearHistory, boolean store) {
        // Expects the slot to have a panel source in sourceButtons. Saving is optional so batch
        // callers can write the slot string once at the end.
        letterButtons[slot].setText("");
        filled[slot] = false;
        sourceButtons[slot].setVisibility(View.VISIBLE);
        sourceButtons[slot].requestLayout();
        sourceButtons[slot] = null;
        // The Integer cast selects List.remove(Object), which removes the slot number itself
        // rather than the element at that index.
        if (clearHistory) {filledHistory.remove((Integer) slot);}
        if (store) {
            saveFilledLetters();
        }
    }

    /**
     * Records each panel button's visibility by list index, then hides the whole panel while a
     * selection mode waits for a slot click; restoreButtonVisibilities undoes it and must follow
     * this call, as it reads the saved array.
     */
    private void saveButtonVisibilities() {
        savedVisibilities = new int[guessButtons.size()];
        for (int i = 0; i < guessButtons.size(); i++) {
            Button tmp = (Button) guessButtons.get(i);
            savedVisibilities[i] = tmp.getVisibility();
            tmp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes one character per slot to LETTERS, '#' for empty ones, e.g. "CA#" for CAT with the
     * first two slots filled; fixed characters are filled and so are written as themselves.
     * setupLetterRows and hideMatchingSource read this format back.
     */
    private void saveFilledLetters() {
        StringBuilder sb = new StringBuilder();
        for (int v = 0; v < filled.length; v++) {
            if (filled[v]) {
                sb.append(letterButtons[v].getText());
            } else {
                sb.append('#');
            }
        }
        PrefsHelper.putString(storage, StatKey.LETTERS, sb.toString());
    }

    /**
     * Same one-character-per-slot format under LOCKED_LETTERS; on restore only the non-'#'
     * positions matter, and those slots are locked again.
     */
    private void saveLockedLetters() {
        StringBuilder sb = new StringBuilder();
        for (int v = 0; v < locked.length; v++) {
            if (locked[v] && !fixed[v]) { //never store fixed letters in storage
                sb.append(letterButtons[v].getText());
            } else {
                sb.append('#');
            }
        }
        PrefsHelper.putString(storage, StatKey.LOCKED_LETTERS, sb.toString());
    }

    /***
     * An event from the button listener
     */
    private void selectLetterSlot(int slot) {
        // The panel and slot texts are restored before fillSlot, because fillSlot searches the
        // visible buttons and sets the slot's final text; restoring afterwards would reshow the
        // button just used and put the old text back over the new letter.
        restoreButtonVisibilities();
        restoreHiddenTexts();
        fillSlot(slot);
        saveFilledLetters();
        saveLockedLetters();
        letterSelectionMode = false;
        PrefsHelper.putBoolean(storage, StatKey.LETTER_SELECTION_MODE, false);
        notifyIfComplete();
        if (listener != null) {
            listener.onSelectionDone(letterButtons[slot]);
        }
    }

    /**
     * Needs at least one unlocked slot, since Random.nextInt(0) throws IllegalArgumentException.
     */
    private int pickRandomUnlocked() {
        List candidates = new ArrayList();
        char[] word = getStrippedWord();
        for (int slot = 0; slot < word.length; slot++) {
            if (!locked[slot]) {
                candidates.add(slot);
            }
        }
        return (int) candidates.get(new Random().nextInt(candidates.size()));
    }

    /**
     * Puts the correct letter into a slot: a wrong letter already there goes back to the panel
     * first, so it becomes available too; then a visible button with the needed letter is used, or
     * restoreMatchingLetter takes one from a wrong slot.
     */
    private void fillSlot(int slot) {
        char[] solution = getStrippedWord();
        char letterFromSlot = solution[slot];
        String neededLetter = letterFromSlot + "";

        if (filled[slot]) {
            clearSlot(slot, true, false);
        }
        Button b = findVisibleButton(neededLetter);
        if (b != null) {
            fillSlotFromButton(b, slot);
        } else {
            restoreMatchingLetter(neededLetter, slot);
        }
    }

    /**
     * Fills every unlocked, non-fixed slot of the word containing selectedSlot with its correct
     * letter, locking each, then undoes the word-mode colours: locked letters back to white and
     * fixed characters to black.
     */
    private void selectWordSlot(int selectedSlot) {
        restoreButtonVisibilities();
        restoreHiddenTexts();

        int sizeSum = 0;
        for (Object a : wordSizes) {
            int size = (int) a;
            // Walks cumulative word sizes to find the word containing selectedSlot. With sizes
            // [4, 3] and selectedSlot 5, slots 4 to 6 are filled.
            if (selectedSlot >= sizeSum + size) {
                sizeSum += size;
                continue;
            }
            for (int i = 0; i < size; i++) {
                int slot = sizeSum + i;
                if (!fixed[slot] && !locked[slot]) {
                    fillSlot(slot);
                }
            }
            break;
        }

        // reset colors for locked
        for (int i = 0; i < letterButtons.length; i++) {
            if (locked[i] && !fixed[i]) {
                letterButtons[i].setTextColor(WHITE);
            } else if (fixed[i]) {
                letterButtons[i].setTextColor(BLACK);
            }
        }


        // Both slot strings are saved after all fills, and the mode flag is cleared before
        // completion is checked.
        saveFilledLetters();
        saveLockedLetters();
        wordSelectionMode = false;
        PrefsHelper.putBoolean(storage, StatKey.WORD_SELECTION_MODE, false);
        notifyIfComplete();
        if (listener != null) {
            listener.onSelectionDone(letterButtons[selectedSlot]);
        }
    }

    /**
     * Locked slots are dimmed to 40 percent opacity; the slot click listener ignores them, and
     * hints and word selection skip them.
     */
    private void lockSlot(int slot) {
        letterButtons[slot].setAlpha(0.4f);
        locked[slot] = true;
    }

    /***
     * Fills the slot from the given guessing button and locks it.
     */
    private void fillSlotFromButton(Button b, int slot) {
        fillSlotWith(slot, b, false, false);
        lockSlot(slot);
    }

    /**
     * Copies the button's text into the slot, links it as the slot's source and hides it. Only
     * player fills pass storeToHistory, so undo never reverts a hint.
     */
    private void fillSlotWith(int slot, Button b, boolean storeToHistory, boolean store) {
        letterButtons[slot].setText(b.getText());
        filled[slot] = true;
        sourceButtons[slot] = b;
        b.setVisibility(View.INVISIBLE);
        b.requestLayout();
        if (storeToHistory) {
            filledHistory.add(slot);
        }
        if (store) {
            saveFilledLetters();
        }
    }


    /**
     * Restore the normal look of a slot button.
     */
    private void styleFilledButton(Button b) {
        // Used by restoreHiddenTexts to replace the marker background and colour set by
        // styleHintButton or styleWordButton.
        BitmapCache.applyBackground(getLetterBackground(), b);
        b.setTextColor(WHITE);
    }

    /**
     * Marker shown on unlocked slots during letter selection; the slot's text is saved in
     * hiddenTexts beforehand.
     */
    private void styleHintButton(Button b) {
        b.setText("?");
        b.setTextColor(RED);

        BitmapCache.applyBackground(createLetterBackground(cellSize), b);
    }

    private void restoreButtonVisibilities() {
        for (int i = 0; i < savedVisibilities.length; i++) {
            Button b = ((Button) guessButtons.get(i));
            b.setVisibility(savedVisibilities[i]);
        }
        savedVisibilities = null;
    }

    /**
     * Colour cycles by word index: word 0 green, 1 blue, 2 red, 3 green again, so neighbouring
     * words differ. Locked slots keep their text and background and only change colour.
     */
    private void styleWordButton(Button b, int wIndex, boolean locked) {
        if (!locked) {
            b.setText("?");
        }
        switch (wIndex % 3) {
            case 0:
                b.setTextColor(GREEN);
                break;
            case 1:
                b.setTextColor(BLUE);
                break;
            default:
                b.setTextColor(RED);
        }

        if (!locked) {
            BitmapCache.applyBackground(createLetterBackground(cellSize), b);
        }
    }

    /**
     * Only slots whose text was saved get it back with the standard look; null entries, such as
     * locked slots, are left alone. hiddenTexts must have been set by a start method.
     */
    private void restoreHiddenTexts() {
        CharSequence[] saved = hiddenTexts;
        for (int i = 0; i < saved.length; i++) {
            if (saved[i] != null) {
                letterButtons[i].setText(saved[i]);
                styleFilledButton(letterButtons[i]);
            }
        }
    }

    /***
     * Number of extra guessing letters so that all guessing letters fill whole rows of lineLength.
     */
    private int computeExtraLetters(int presentLetters) {

        // With lineLength 7: 3 letters give 4 extras (one row of 7), 10 letters give 4 (two rows,
        // 14), and 5 letters give 9, because anything from 5 to 14 letters fills two rows. With
        // lineLength 8, 20 letters give 4 (three rows, 24).
        if (presentLetters <= lineLength / 2 + 1) {
            return lineLength - presentLetters;
        }
        int numLines;
        // Smallest row count, at least two, whose capacity holds all letters.
        for (numLines = 2; presentLetters > lineLength * numLines; numLines++){};
        return lineLength * numLines - presentLetters;
    }


    /**
     * Half-cell image appended at the end of a row after a word has been cut, marking that it
     * continues on the next row.
     */
    private void addImageSpacer() {
        if (lastChar == '-') {
            return;// no spacer right after a hyphen
        }
        // Half size spacer image in the current row
        ImageView imageView = new ImageView(context);
        int sz = cellSize / 2;
        LinearLayout.LayoutParams paramsRC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRC.height = cellSize / 2;
        paramsRC.width = paramsRC.height;
        imageView.setLayoutParams(paramsRC);
        imageView.setImageBitmap(BitmapCache.decodeSampledBitmap(context.getResources(), ResourceIds.resourceSpacer, sz, sz));

        currentRow.addView(imageView);
    }

    /**
     * Keeps only characters Character.isLetter accepts; other characters become fixed slots or
     * word breaks instead of panel buttons.
     */
    private StringBuilder buildLetterBuffer() {
        StringBuilder word = new StringBuilder();
        for (char letter: quizWord.toCharArray()) {
            if (Character.isLetter(letter)) {
                word.append(letter);
            }
        }
        return word;
    }

    /***
     * Create a blank space before next word
     */
    private void addBlankSpacer() {
        // Half a cell wide and a full cell high, the gap between two words in a row; its text is
        // transparent and its background plain white.
        Button spacer = new Button(context);

        LinearLayout.LayoutParams paramsRC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spacer.setTextColor(Color.TRANSPARENT);
        spacer.setBackgroundColor(Color.WHITE);

        spacer.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize / 2);
        paramsRC.setMargins(0, 0, letterMargin / 2, 0);
        spacer.setPadding(0, 0, 0, letterPaddingBottom);
        spacer.setIncludeFontPadding(false);
        paramsRC.width = paramsRC.height = cellSize;
        paramsRC.width /= 2;
        spacer.setGravity(Gravity.CENTER);
        spacer.setLayoutParams(paramsRC);

        currentRow.addView(spacer);
    }

    /**
     * totalLetters counts every character of each word, hyphens included, so it equals the number
     * of slots addLetterView creates.
     */
    private void countWordLetters(String[] words) {
        totalLetters = 0;
        for (String word: words) {
            totalLetters += word.length();
            wordSizes.add(word.length());
        }
    }

    /**
     * Add all the word letters to the line (not more than fill the line).
     */
    private void addWordLetters(String word) {
        addLetters(word, word.length());
    }

    /***
     * Can fit words in N lines and N-length chars per line?
     */
    private boolean canFitWords(String[] words, int lines, int chars) {

        // Estimates in half-cell units: each letter takes two, the blank spacer after a word takes
        // one. When a row fills, the row count advances and the last letter placed is counted
        // again on the next row, leaving room for the continuation spacer. The early checks accept
        // a single short word, or at most lines words each within maxWordLength; the capacity
        // check uses totalLetters of the whole phrase, not only these words.
        if (words.length == 1 && words[0].length() < lines * chars - 1) {
            return true;
        }


        boolean rc = false;
        if (words.length <= lines && fitsWordLength(words)) {
            rc = true;
            return rc;
        }

        if (lines * chars < totalLetters) {
            return false;
        }
        int wordIndex,letterIndex,line,halfCells;
        wordIndex = 0; line = 0; letterIndex = 0; halfCells = 0;
        while (wordIndex < words.length && line < lines) {
            // Places letters of the current word until the word ends or the row reaches chars * 2
            // half-cells.
            for (; letterIndex < words[wordIndex].length() && halfCells < chars * 2; letterIndex++, halfCells += 2) {
            }
            if (letterIndex >= words[wordIndex].length()) {
                wordIndex++;
                letterIndex = 0;
                // Word finished: move to the next word and count one half-cell for its spacer.
                halfCells++;
            }
            if (halfCells >= chars * 2) {
                line++;
                if (line < lines) {
                    // On a new row, step back one letter, or to the last letter of the previous
                    // word when the break fell between words, so that letter is placed again on
                    // the new row.
                    if (letterIndex > 0) {letterIndex--;} else if (wordIndex > 0) {
                        wordIndex--;
                        letterIndex = words[wordIndex].length() - 1;
                    }
                    halfCells=0;
                }
            }
        }
        // Fits when all words are placed and the last row ends within one letter beyond the row
        // width. For example, words ABC and DE on one row of 8: three letters make 6, the spacer
        // 7, two more letters 11 and the spacer 12; 12 is below 18, so true.
        if (wordIndex >= words.length && halfCells < chars * 2 + 2) {
            rc = true;
        }

        return rc;
    }
    /**
     * Adds up to howMuch characters from the start of word; the check follows the first add, so a
     * howMuch of 0 or less still adds one character.
     */
    private void addLetters(String word, int howMuch) {
        int count = 0;
        for (char letter: word.toCharArray()) {
            addLetterView(letter);
            lastChar= letter;
            if (++count >= howMuch) {
                break;
            }
        }
    }

    private Drawable getLetterBackground() {
        return BitmapCache.createDrawable(this.context.getResources(), ResourceIds.resourceLetterBackground, cellSize, cellSize);
    }

    /**
     * Reports only once every slot is filled, fixed characters counting as filled; the result is
     * onCorrectGuess or onWrongGuess depending on isAnswerCorrect.
     */
    private void notifyIfComplete() {
        if (isFilled()) {
            if (isAnswerCorrect()) {
                callback.onCorrectGuess();
            } else {
                callback.onWrongGuess();
            }
        }
    }

    /**
     * Used by addLetterView.
     */
    private Button createLetterButton(boolean margin, boolean isLetter, char c) {
        // Letters get a square slot of cellSize with the letter background and an empty text;
        // other characters are shown as black text on a transparent background, 60 percent of a
        // cell wide. margin adds letterMargin on the right.
        Button b = new Button(context);

        if (isLetter) {
            BitmapCache.applyBackground(getLetterBackground(), b);
            b.setTextColor(WHITE);
        } else {
            b.setTextColor(BLACK);
            b.setText(c+"");
            b.setClickable(false);
            b.setBackgroundColor(Color.TRANSPARENT);
        }
        b.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);

        LinearLayout.LayoutParams paramsRC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (margin) {
            paramsRC.setMargins(0, 0, letterMargin, 0);
        }
        b.setPadding(0, 0, 0, letterPaddingBottom);
        b.setIncludeFontPadding(false);
        if (isLetter) {
            paramsRC.width = paramsRC.height = cellSize;
        } else {
            paramsRC.height = cellSize;
            paramsRC.width = (int)(paramsRC.height * 0.6f);
        }
        b.setGravity(Gravity.CENTER);
        b.setLayoutParams(paramsRC);
        return b;
    }

    /**
     * Builder of guessing letters area. Letters already placed in slots start hidden.
     * @param letters The stored slot letters
     */
    private void layoutGuessButtons(LinearLayout rowGuesses, String letters, String word, HintCallback hintCallback) {
        // wordLength equals totalLetters because both count every non-space character, so
        // sourceButtons lines up with the slot arrays.
        this.guessContainer = rowGuesses;
        wordLength = word.replaceAll(" ", "").length();

        rowGuesses.setOrientation(LinearLayout.VERTICAL);
        int perRow = lineLength;
        // Example: buttonSize 120 and 8 per row give a gap of 120 / 16 = 7 pixels.
        gap = buttonSize / (perRow * 2);

        final int textSize = (int) (buttonSize * 0.7f);

        char[] all = buildGuessingLetters(word.replaceAll(" ", ""), context);
        char[] slotLetters = letters.toCharArray();
        // The first row is marked last when all buttons fit in it, which gives it the larger
        // bottom margin.
        ViewGroup row = addRow(context, all.length <= perRow);
        guessButtons = new ArrayList(all.length);
        int rowNo = 0;
        int index = 0;

        this.sourceButtons = new Button[wordLength];

        for (final char letter : all) {
            final Button b = new Button(context);
            b.setTextColor(BLACK);
            row.addView(b);
            rowNo++;
            index++; // index for gap computing as well

            LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsX.width = paramsX.height = buttonSize;

            // After perRow buttons a new row starts, but only if buttons remain; the last button
            // of a row gets no right margin, nor does the final button. With 14 buttons and 7 per
            // row, the second row is created after button 7 and marked last because the 7
            // remaining fit in one row.
            if (rowNo >= perRow  && index < all.length) {
                row = addRow(context, all.length - index <= perRow);
                rowNo = 0;
            } else if (index < all.length){
                paramsX.setMargins(0, 0, gap, 0);
            }
            BitmapCache.applyBackground(createLetterBackground(buttonSize), b);
            b.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            b.setPadding(0, 0, 0, 0);
            b.setIncludeFontPadding(false);
            b.setLayoutParams(paramsX);
            b.setText(letter + "");
            // Hides this button if a stored slot holds its letter, linking it as that slot's
            // source.
            hideMatchingSource(b, slotLetters, letter);

            b.setOnClickListener(new DebouncedClickListener() {
                                     @Override
                                     public void onDebouncedClick(View v) {
                                         //don't process if not visible!
                                         if (b.getVisibility() != View.VISIBLE) {
                                             return;
                                         }

                                         // only when some slot is still free
                                         for (int i = 0; i < filled.length; i++) {
                                             if (!filled[i]) {
                                                 // fillNextSlot takes the first free slot in slot
                                                 // order and records it in filledHistory; fixed slots
                                                 // are already filled and never taken.
                                                 fillNextSlot(b);
                                                 notifyIfComplete();
                                                 return;
                                             }
                                         }
                                     }
                                 }
            );

            guessButtons.add(b);
        }
    }

    /**
     * Starts a new row of letter slots.
     */
    private void addRowContainer() {
        // Each later slot or spacer goes into this row until the next call; layoutWords calls it
        // once per row.
        currentRow = new LinearLayout(context);

        LinearLayout.LayoutParams paramsRC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currentRow.setGravity(Gravity.CENTER);
        paramsRC.setMargins(0, letterMargin, 0, 0);
        currentRow.setLayoutParams(paramsRC);
        firstRow.addView(currentRow);
    }

    /**
     * Builds the slot grid with layoutWords, then replays the stored state: letters from the slot
     * string and locks from the lock string, both indexed by slot.
     */
    private void setupLetterRows(LinearLayout firstRow, String letters, String lockedLetters, int numLines) {

        this.firstRow = firstRow;

        this.letterButtons = new Button[totalLetters];
        this.filled = new boolean[totalLetters];
        this.locked = new boolean[totalLetters];
        this.fixed  = new boolean[totalLetters];


        letterTextSize = (int) (cellSize * 0.7f);
        letterPaddingBottom = (int) (cellSize * 0);
        // Example: cellSize 108 and maxWordLength 8 give letterMargin 108 / 10 = 10.
        letterMargin = cellSize / (maxWordLength +2);
        nextSlotIndex = 0;

        // split words into the lines

        layoutWords(words, numLines);

        // Each character maps to the slot of the same index; '#' leaves the slot empty.
        if (letters != null && letters.length() > 0) {
            AppUtils.logDebug("QWD", letters);
	        int i = 0;
            for (char c : letters.toCharArray()) {
                if (c != '#') {
                    letterButtons[i].setText(c + "");
                    filled[i] = true;
                }
                i++;
            }
        }
        if (lockedLetters != null && lockedLetters.length() > 0) {
	        int i = 0;
            for (char c : lockedLetters.toCharArray()) {
                if (c != '#') {
                    lockSlot(i);
                }
                i++;
            }
        }

        // The rebuilt history lists restored unlocked fills in slot order, because fill order is
        // not stored; undo after a restart clears the rightmost such slot first.
        for (int v = 0; v < filled.length; v++) {
            if (filled[v] && !locked[v]) {filledHistory.add(v); }
        }


        for (int v = 0; v < letterButtons.length; v++) {
            final int slot = v;
            letterButtons[v].setOnClickListener(new DebouncedClickListener() {
                                           @Override
                                           public void onDebouncedClick(View v) {
                                               // Locked slots, fixed ones included, ignore clicks.
                                               // An active mode takes precedence: letter mode fills
                                               // this slot, word mode fills its word; otherwise a
                                               // filled slot returns its letter to the panel.
                                               if (!locked[slot]) {
                                                   if (letterSelectionMode) {
                                                       selectLetterSlot(slot);
                                                   } else if (wordSelectionMode) {
                                                       selectWordSlot(slot);
                                                   } else if (filled[slot]) {
                                                       unfillSlot(slot);
                                                   }
                                               }
                                           }
                                       }
            );

        }
    }

    /**
     * Creates the slot at nextSlotIndex in the current row; a non-letter becomes a fixed slot,
     * filled and locked from the start, so the click listener ignores it and saveLockedLetters
     * writes '#' for it.
     */
    private void addLetterView(char letter) {
        boolean isLetter = Character.isLetter(letter);
        letterButtons[nextSlotIndex] = createLetterButton(true, isLetter, letter);
        if (!isLetter) {
            filled[nextSlotIndex] = true;
            locked[nextSlotIndex] = true;
            fixed[nextSlotIndex] = true;

        }
        currentRow.addView(letterButtons[nextSlotIndex]);
        nextSlotIndex++;
    }

    /***
     * The core layout worker: lays the words out over the given number of lines.
     */
    private void layoutWords(String[] words, int lines) {

        // Recursively places words row by row: each call opens one row, fills it and recurses with
        // the words left and one fewer row. On the last row everything left goes in, separated by
        // blank spacers, with no width check.
        addRowContainer();

        if (lines == 1) {
            int i = 0;
            for (String word: words) {
                addWordLetters(word);
                if (++i < words.length) {
                    addBlankSpacer();
                }
            }
            return;
        }

        // A first word of maxWordLength - 1 or maxWordLength letters takes the row alone.
        if (maxWordLength - 1 <= words[0].length() && words[0].length() <= maxWordLength) {
            addWordLetters(words[0]);
            String[] remainingWords = dropFirstWord(words);
            layoutWords(remainingWords, lines - 1);
            return;
        }
        // A shorter first word shares its row only if the remaining words cannot fit into the rows
        // left.
        if (words[0].length() < maxWordLength - 1) {
            addWordLetters(words[0]);
            String[] remainingWords = dropFirstWord(words);
            if (canFitWords(remainingWords, lines - 1, maxWordLength)) {
                layoutWords(remainingWords, lines - 1);
                return;
            } else {
                // How many chars to reserve so that we do not spoil next line length
                int reserve = maxWordLength * 2 - words[0].length() * 2 - 1;

                // reserve is the half-cells left on this row after the first word and its spacer,
                // 2 per letter and 1 per spacer; with maxWordLength 8 and a 2-letter first word it
                // is 16 - 4 - 1 = 11.
                int nextWord = 1;

                // If the next word needs more than the reserve, only a spacer is added and that
                // word is cut below; otherwise whole words are added while they fit, each using
                // twice its letters plus 1, and recursion starts as soon as the rest fits the
                // remaining rows.
                if (reserve < words[1].length() * 2) {
                    addBlankSpacer();
                } else if (reserve >= words[1].length() * 2) {
                    while (reserve >= words[nextWord].length() * 2) {
                        addBlankSpacer();
                        addWordLetters(words[nextWord]);
                        reserve -= words[nextWord].length() * 2 + 1;
                        nextWord++;
                        remainingWords = dropFirstWord(remainingWords);
                        if (canFitWords(remainingWords, lines - 1, maxWordLength)) {
                            layoutWords(remainingWords, lines - 1);
                            return;
                        }
                    }
                }
                // diff is how many letters of the next word go on this row before the continuation
                // image: reserve 11 gives 5, reserve 10 gives 4.
                int diff = (reserve % 2 == 1) ? (reserve / 2) : (reserve / 2 - 1);
                if (diff > 0) {
                    addLetters(remainingWords[0], diff);
                    remainingWords[0] = remainingWords[0].substring(diff);
                }
                // The image marks the cut, and the remainder of the cut word starts the next row.
                addImageSpacer();
                layoutWords(remainingWords, lines - 1);
            }
            return;
        }

        // first word is longer than a line: split it
        int shortestSplit, split;

        // With maxWordLength 8, split starts at 6 and the loop may lower it to 4, so the first
        // part is 5 to 7 letters.
        shortestSplit = maxWordLength / 2 + 1;
        split = maxWordLength - 2;

        String[] remainingWords = new String[words.length];
        for (int i = 1; i < words.length; i++) {
            remainingWords[i] = words[i];
        }
        remainingWords[0] = words[0].substring(split);

        // shorten the first part while the rest still fits into the remaining lines
        while (split >= shortestSplit && (totalLetters - split) / (lines - 1) <= split && canFitWords(remainingWords, lines - 1, maxWordLength)) {
            // Each step moves one more letter into the remainder; the average uses totalLetters of
            // the whole phrase over the rows left.
            split--;
            remainingWords[0] = words[0].substring(split);
        }

        // split + 1 is the last split point that passed the check above, or 7 letters when the
        // first check already fails.
        int inLengthSoFar = split + 1;
        remainingWords[0] = words[0].substring(inLengthSoFar);
        addLetters(words[0], inLengthSoFar);
        addImageSpacer();

        layoutWords(remainingWords, lines - 1);
    }

    /***
     * Enters letter selection mode: unlocked slots show a marker until the user picks one.
     */
    public void startLetterSelection(ButtonCallback listener) {
        // The panel is hidden, and every unlocked slot saves its text and shows a red marker until
        // selectLetterSlot restores them. The flag is written to storage only; this class never
        // reads it back.
        this.listener = listener;
        letterSelectionMode = true;
        saveButtonVisibilities();
        this.hiddenTexts = new CharSequence[letterButtons.length];
        for (int i = 0; i < letterButtons.length; i++) {
            if (!locked[i]) {
                hiddenTexts[i] = letterButtons[i].getText();
                styleHintButton(letterButtons[i]);
            }
        }
        PrefsHelper.putBoolean(storage, StatKey.LETTER_SELECTION_MODE, true);
    }

    /**
     * Walks the words with j as the slot offset of the current word. Words whose slots are all
     * locked get no markers; in the others, open slots save their text and show a coloured marker,
     * and locked slots, fixed ones included, only take the word's colour, which selectWordSlot
     * resets.
     */
    public void startWordSelection(ButtonCallback listener) {
        this.listener = listener;
        wordSelectionMode = true;
        saveButtonVisibilities();
        this.hiddenTexts = new CharSequence[letterButtons.length];
        int wIndex = 0;
        int j = 0;
        for (Object a : wordSizes) {
            int size = (int) a;
            boolean lockedWord = true;
            for (int i = 0; i < size; i++) {
                lockedWord &= locked[j + i];
            }

            if (!lockedWord) {
                for (int i = 0; i < size; i++) {
                    int slot = j + i;
                    if (!fixed[slot] && !locked[slot]) {
                        hiddenTexts[slot] = letterButtons[slot].getText();
                        styleWordButton(letterButtons[slot], wIndex, false);
                    } else if (locked[slot]) {
                        styleWordButton(letterButtons[slot], wIndex, true);
                    }
                }
            }
            j += size;
            wIndex++;
        }

        PrefsHelper.putBoolean(storage, StatKey.WORD_SELECTION_MODE, true);
    }

    /**
     * Rows needed for the panel, rounded up and at least one: 14 buttons with lineLength 7 give 2,
     * 15 give 3.
     */
    public int countRows() {
        int rows = 1;
        int buttons = guessButtons.size();
        while (lineLength * rows < buttons) {
            rows++;
        }
        return rows;
    }

    /***
     * Find visible button with specific text on it in guessing panel, or return null.
     */
    public Button findVisibleButton(String text) {
        // Returns the first match in panel order, which is alphabetical as built; hidden buttons,
        // whether placed in slots or removed, never match.
        for (Object u : guessButtons) {
            Button v = (Button) u;
            if (v.getVisibility() == View.VISIBLE) {
                if (v.getText().equals(text)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only letters the solution can use, counted by frequency rather than position: locked
     * slots claim solution letters first, then unlocked slots, and leftover slots are cleared back
     * to the panel. Unneeded visible buttons are then hidden. For example, solution CAT with slots
     * C, C, empty and panel buttons A, C, C, T, X: the second C slot is cleared, its button and X
     * are hidden, and the stored letters become ACT.
     */
    public void removeExtraLetters() {
        char[] letters = getStrippedWord().clone();
        for (int i = 0; i < filled.length; i++) {
            if (filled[i] && locked[i]) {
                String test = letterButtons[i].getText() + "";
                if (!consumeMatch(test, letters)) {
                    clearSlot(i, true, false);
                }
            }
        }

        // not locked
        for (int i = 0; i < filled.length; i++) {
            if (filled[i] && !locked[i]) {
                String test = letterButtons[i].getText() + "";
                if (!consumeMatch(test, letters)) {
                    clearSlot(i, true, false);
                }
            }
        }


        List hideButtons = new ArrayList();
        // now hide guessing-panel buttons which are over; hidden ones stay in the stored letters
        StringBuilder builder = new StringBuilder();
        for (Button b: (List<Button>)(guessButtons)) {
            boolean placed = b.getVisibility() != View.VISIBLE;
            if (placed) {
                builder.append(b.getText());
            } else {
                String test = b.getText() + "";
                if (!consumeMatch(test, letters)) {
                    hideButtons.add(b);
                } else {
                    builder.append(b.getText());
                }
            }
        }
        for (Button b: (List<Button>)hideButtons) {
            b.setVisibility(View.INVISIBLE);
        }
        // The slot string is saved once here because clearSlot ran without storing;
        // GUESSING_LETTERS now lists only placed and kept buttons, so a reload builds just those.
        saveFilledLetters();
        PrefsHelper.putString(storage, StatKey.GUESSING_LETTERS, builder.toString());
        PrefsHelper.putBoolean(storage, StatKey.EXTRA_LETTERS_REMOVED, true);
    }

    /**
     * True while the panel has more buttons than slots; slots include fixed characters, while
     * buttons hold only letters.
     */
    public boolean isOverfull() {
        char[] word = getStrippedWord();
        return guessButtons.size() > word.length;
    }

    /***
     * Are at least 80% of the letters correct, or at most one wrong?
     */
    public boolean isMostlyCorrect() {
        // Empty slots count as mismatches. Integer percentage: 10 letters with 2 wrong give 20 and
        // pass, 3 wrong give 30 and fail. The one-mismatch test runs first, so total 0 never
        // reaches the division.
        int mismatches = 0;
        int total = 0;
        char[] solution = getStrippedWord();
        for (int i = 0; i < letterButtons.length; i++) {
            // solution and letterButtons have the same length, since both count every non-space
            // character.
            if (Character.isLetter(solution[i])) {
                total++;
                String correctAnswerForLetter = solution[i] + "";
                String enteredAnswerForLetter = letterButtons[i].getText() + "";
                if (!correctAnswerForLetter.equals(enteredAnswerForLetter)) {
                    mismatches++;
                }
            }
        }
        return (mismatches <= 1 || mismatches * 100 / total <= 20);
    }

    /***
     * Do the entered letters spell the quiz word?
     */
    public boolean isAnswerCorrect() {
        // Rebuilds the phrase from the slots word by word with single spaces and compares it to
        // quizWord; an empty slot adds nothing, so any gap makes the strings differ.
        StringBuilder sb = new StringBuilder();
	    int slot = 0;

        for (String word: words) {
            if (slot > 0) {
                sb.append(" ");
            }
            for (int i = 0; i < word.length(); i++) {
                String letter = letterButtons[slot++].getText().toString();
                sb.append(letter);
            }
        }
        AppUtils.logDebug("quizWordModule", "Quiz word check: quizWord: " +  quizWord + " entered text: " + sb.toString());
        return quizWord.equals(sb.toString());
    }

    /**
     * Fixed slots count as filled from layout on; an empty array gives true.
     */
    public boolean isFilled() {
        for (boolean b: filled) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears slots without touching history one by one, then empties filledHistory at once, since
     * it holds only unlocked slots; the slot string is saved only if something changed.
     */
    public void clearUnlockedSlots() {
	    boolean affected = false;
        for (int i = 0; i < filled.length; i++) {
            if (filled[i] && !locked[i]) {
                clearSlot(i, false, false);
                affected = true;
            }
        }
        if (affected) {
            filledHistory.clear();
            saveFilledLetters();
        }
    }

    /**
     * Fills the first empty slot from the button, recording history and saving; with no empty slot
     * it does nothing.
     */
    public void fillNextSlot(Button b) {
        for (int i = 0; i < filled.length; i ++) {
            if (!filled[i]) {
                fillSlotAt(i, b);
                return;
            }
        }
    }

    /**
     * The last history entry is the latest player fill still in place, since clearing a slot
     * removes its entry; an empty history does nothing.
     */
    public void undoLastFill() {
        if (filledHistory.size() > 0) {
            // The cast unboxes the Integer stored in the raw list.
            unfillSlot((int) filledHistory.get(filledHistory.size() - 1));
        }
    }

    /***
     * Used when clicking a filled slot and by undoLastFill
     */
    private void unfillSlot(int i) {
        clearSlot(i, true, true);
    }

    private void fillSlotAt(int i, Button b) {
        fillSlotWith(i, b, true, true);
    }

    /**
     * A hint: one random unlocked slot gets its correct letter and is locked, both slot strings
     * are saved, then completion is checked.
     */
    public void fillRandomSlot() {
        fillSlot(pickRandomUnlocked());
        saveFilledLetters();
        saveLockedLetters();
        notifyIfComplete();
    }

    /**
     * Counts up from one row until canFitWords accepts the words at the given row width.
     */
    private int minLinesFor(String[] words, int maxCharsPerLine) {
        int rc = 1;

        while (!canFitWords(words, rc, maxCharsPerLine)) {
            rc++;
        }

        return rc;
    }
    /**
     * Drops the button's background drawable; null entries, such as sources of empty slots, are
     * skipped.
     */
    private void releaseButton(Button b) {
        if (b == null) {return;}
        b.setBackground(null);
    }
    /**
     * Drops references to views, context, storage and callbacks; the object cannot be used
     * afterwards, since its methods read these fields. Source buttons are also in guessButtons, so
     * some backgrounds are cleared twice, which changes nothing more.
     */
    public void release() {
        strippedWord = null;
        quizWord = null;
        words = null;
        firstRow = null;
        currentRow = null;
        context = null;
        filled = null;
        locked = null;
        fixed = null;
        guessContainer = null;
        savedVisibilities = null;
        hiddenTexts = null;
        wordSizes = null;
        filledHistory = null;
        callback = null;
        storage = null;
        progress = null;

        for (Button b: letterButtons) {
            releaseButton(b);
        }
        this.letterButtons = null;

        for (Button b: sourceButtons) {
            releaseButton(b);
        }
        sourceButtons = null;

        for (Object b : guessButtons) {
            releaseButton((Button) b);
        }
        guessButtons = null;


    }


}
