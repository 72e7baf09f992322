/*
 * Holds one quiz company's name, category, difficulty-based scoring and progress flags, and turns
 * its name into drawable ids through a ResourceGenerator. Scoring is fixed at construction from
 * the difficulty. Logo lookups return 0 for a missing image, and the has- checks rely on that.
 * Progress flags start false and change only through their setters.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import quiz.ResourceGenerator;
import quiz.game.QuizCategory;

/**
 * One logo to guess. Progress flags are loaded from GamePrefs by GameProgress.refreshCompanies;
 * logo ids come from the ResourceGenerator by the company's name.
 */
public class Company {
    private String name;
    private ResourceGenerator resourceGenerator;
    private Level level;
    private QuizCategory category;
    private Scoring scoring;
    private int year;
    private int orderNumber;
    /**
     * Starts empty and is returned directly by getAliases, so callers add to it in place.
     */
    private List<String> aliases = new ArrayList<String>();
    private boolean completed;
    private boolean categoryShown;
    private boolean hintsUsed;

    /**
     * Points, hint reward and star count of a company, all set by its difficulty (1 to 5).
     */
    public static class Scoring {
        private int difficulty;

        /**
         * Package-private, so only model code creates a Scoring. The difficulty is not
         * range-checked, so a value outside 1 to 5 simply scales both formulas.
         */
        Scoring(int difficulty) {
            this.difficulty = difficulty;
        }

        public int getDifficulty() {
            return difficulty;
        }

        /**
         * Example: difficulty 3 gives 100 points.
         */
        public int getMaxPoints() {
            return 25 + 25 * difficulty;
        }

        /**
         * Equal to the difficulty, e.g. 4 for a difficulty-4 company.
         */
        public int getHintReward() {
            return difficulty;
        }
    }

    /**
     * A name-only company, used to reach the stored progress of an alias.
     */
    public Company(String name, ResourceGenerator resourceGenerator) {
        // Difficulty 1 gives 50 max points, while level and category stay null, so getCategory can
        // return null for such an object.
        this(name, resourceGenerator, 1, null, null);
    }

    public Company(String name, ResourceGenerator resourceGenerator, int difficulty, Level level, QuizCategory category) {
        this.name = name;
        this.resourceGenerator = resourceGenerator;
        this.scoring = new Scoring(difficulty);
        this.level = level;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public QuizCategory getCategory() {
        return category;
    }

    public Scoring getScoring() {
        return scoring;
    }

    public ResourceGenerator getResourceGenerator() {
        return resourceGenerator;
    }

    public List<String> getAliases() {
        return aliases;
    }

    /**
     * Stays 0 unless set, and all three year getters return this one value.
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Only stored; nothing in this class reads it.
     */
    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCategoryShown() {
        return categoryShown;
    }

    public void setCategoryShown(boolean categoryShown) {
        this.categoryShown = categoryShown;
    }

    public boolean isHintsUsed() {
        return hintsUsed;
    }

    public void setHintsUsed(boolean hintsUsed) {
        this.hintsUsed = hintsUsed;
    }

    /**
     * Solved without any hint.
     */
    public boolean isPerfect() {
        return completed && !hintsUsed;
    }

    public int getLogo() {
        // The id is looked up by name on every call with nothing cached, so changing the name
        // would point at different drawables.
        return resourceGenerator.getLogo(name);
    }

    public int getGrayImageId() {
        // The same gray image for every company, because the name is not passed.
        return resourceGenerator.getGrayImage();
    }

    public int getSolvedLogo() {
        return resourceGenerator.getSolvedLogo(name);
    }

    public boolean hasSolvedLogo() {
        // Android resource ids are never 0, so 0 here means there is no solved logo.
        return getSolvedLogo() != 0;
    }

    public int getCurrentLogo() {
        return resourceGenerator.getCurrentLogo(name);
    }

    /**
     * The quiz logo is the former one when a current logo exists.
     */
    public boolean hasLogoHistory() {
        return getCurrentLogo() != 0;
    }

    /**
     * The year the current logo replaced the former one; 0 when unknown.
     */
    public int getCurrentLogoFromYear() {
        return year;
    }

    public int getFormerLogoFromYear() {
        return year;
    }

    public int getFormerLogoToYear() {
        return year;
    }
}
