/*
 * Holds a level's companies in the order they were added and derives its progress from them. The
 * solved count tallies each company's completed flag, and the level counts as completed when that
 * tally equals the list size. The next company is looked up by list position.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One level: its number (negative for a special level) and its companies in play order.
 */
public class Level {
    private int number;
    private boolean unlocked;
    private int coinsSpent;
    private List companies = new ArrayList();

    public Level(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public List getCompanies() {
        return companies;
    }

    public void addCompany(Company company) {
        companies.add(company);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Special levels have negative numbers and are titled by AppUtils.getLevelTitle.
     */
    public boolean isPremium() {
        return number < 0;
    }

    public int getCoinsSpent() {
        return coinsSpent;
    }

    public int getSolvedCount() {
        int solved = 0;
        for (Company company : (List<Company>) companies) {
            if (company.isCompleted())
                solved++;
        }
        return solved;
    }

    public boolean isCompleted() {
        // An empty level has 0 solved of 0 companies, so it counts as completed.
        return getSolvedCount() == companies.size();
    }

    public int indexOfCompany(Company company) {
        return companies.indexOf(company);
    }

    /**
     * Null for the last company.
     */
    public Company getNextCompany(Company company) {
        // indexOf gives -1 for a company not in the list, so index becomes 0 and the index > 0
        // test returns null rather than the first company; with 3 companies, the one at 1 gives
        // the one at 2, and the one at 2 gives null.
        int index = companies.indexOf(company) + 1;
        return index > 0 && index < companies.size() ? (Company) companies.get(index) : null;
    }
}
