/*
 * Turns compact text lists into quiz levels. Each public placer passes one list string and its
 * level number to place. place creates the level through GameProgress, parses every
 * comma-separated entry and adds one company per entry. buildLevels starts the run by handing
 * PlacementPlanner the GameProgress singleton, the device's country code and the special level
 * numbers; the planner then drives the placers. The newLevelCompanies flag passes straight through
 * to place, where it decides which side of a "|" entry is used. Because the order of NUMBERED and
 * SPECIAL decides which level gets which list, both arrays must keep their order.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import model.Company;
import quiz.ResourceGenerator;
import quiz.game.QuizCategory;
import quiz.game.QuizSession;

/**
 * The game's level data. placeSlot1..26 create the numbered levels 1..26 with 25 companies each,
 * placeIndexedSlot(n) the special level n (-1..-60) with 5 companies each; PlacementPlanner calls
 * them in its order. The names are made up.
 *
 * An entry is "name:c", c being a letter of CATEGORY_CODES. Before the colon, "|new" names the
 * company that replaces the entry when newLevelCompanies is set (it keeps the old name as alias),
 * "=alias" names another company whose completion carries over, and "@year" is the year the
 * current logo of a logo history came in. Difficulty grows with the position in the level.
 */
public abstract class PlacementSlots {
    /**
     * Handed to PlacementPlanner as the full set of special level numbers. Its 60 slots line up
     * one-to-one with SPECIAL, because placeIndexedSlot maps each number n back to SPECIAL[-n -
     * 1].
     */
    private static final int[] SPECIAL_LEVELS = new int[60];

    static {
        // Example: i = 0 stores -1 and i = 59 stores -60. These values are never written again
        // after class initialisation.
        for (int i = 0; i < SPECIAL_LEVELS.length; i++)
            SPECIAL_LEVELS[i] = -(i + 1);
    }

    /**
     * A letter's position picks the category at the same index of CATEGORIES, so both arrays must
     * keep the same length and order, and the letters must stay unique because indexOf returns the
     * first match. For example, 'C' is at index 0 and gives CARS, and 'P' is at index 11 and gives
     * SPORT. To add a category, append its letter here and its QuizCategory there together.
     */
    private static final String CATEGORY_CODES = "CFBEGTDKASRP";
    /**
     * Parallel to CATEGORY_CODES. A code letter that is not in CATEGORY_CODES makes indexOf return
     * -1, and the array access in place then throws ArrayIndexOutOfBoundsException for the whole
     * level.
     */
    private static final QuizCategory[] CATEGORIES = {QuizCategory.CARS, QuizCategory.FINANCE, QuizCategory.FASHIONBEAUTY,
            QuizCategory.ELECTRONICS, QuizCategory.GAMES, QuizCategory.TV, QuizCategory.FOODPRODUCTS, QuizCategory.BEVERAGES,
            QuizCategory.AIRLINES, QuizCategory.SOFTWARE, QuizCategory.RETAIL, QuizCategory.SPORT};

    /**
     * Index i holds the list for numbered level i + 1. Commas separate entries, so a name cannot
     * contain one, and each entry must end with ':' and a code letter. With 25 entries, the
     * difficulty formula in place gives five companies each of difficulty 1, 2, 3, 4 and 5, in
     * list order.
     */
    private static final String[] NUMBERED = {
            "Kiarix:T,Thoasume:K,Roumume Bank:F,Greiume:G,Klonara@1998:C,Zaysix:D,Greinett:K,Brayko:A,Thaume:B,Mouvume Drinks:C,Kendett:F,Skomika Games:C,Tratharo:S,Vrumex:T,Soundius:T,Vremaro:G,Poaett:P,Luraro:R,Lukika:C,Grouzo:P,Nousett:A,Brorova:T,Soatho:E,Vruora:A,Quiavyn:R",
            "Glarkika:C,Drondex Foods:D,Naxeno:D,Vroumo:K,Poaxora:D,Dunora:E,Klonda Cars:G,Tithika:S,Poukika:A,Tezett:A,Loaeno Drinks:T,Lexius Wear:F,Sayltyn:K,Ploara:F,Klalora Games:K,Playara Media:E,Leitho:F,Troakaro:C,Vianaro Drinks:C,Greikora:S,Stoaro:B,Tharkix:T,Stelent:F,Kluthix:D,Kothova:B",
            "Nirkaro:C,Giandaro:T,Zhuvent:T,Klikeno:B,Liaova:F,Zheivett:E,Deiltex:E,Brirume:A,Luzneika:B,Thuvova:D,Viazix@1984:K,Vialtett:D,Gloamius:R,Gleixara:K,Glekex Media:F,Grathix:A,Sixkeeno:S,Sayxara:C,Nourkent Soft:P,Plelta:D,Glaltyn:P,Gusume:K,Klusett:R,Gleixix:E,Nouthius:F",
            "Vretheno:G,Trovova:T,Mundika:C,Gloarkix:K,Vriaora:F,Siakume:G,Drirara:B,Briasix:T,Ploaix:G,Queimara:T,Goumora:S,Skeirix:E,Vrubikex:K,Bixume:E,Klultova:B,Bruora:P,Stuliaro:E,Zament:T,Groareno:E,Brouxyn:A,Zoakume:B,Veilta:D,Gaythius:K,Glaent:E,Klayvo Air:R",
            "Sayaro:A,Boakix:B,Doltaro:A,Lezora:K,Vapuex:S,Zixora:D,Pultius Sport:G,Nouxova:E,Zhamaro Games:D,Stayzent:T,Zaynix:K,Fleltius:D,Grounent:B,Stoalova:B,Sulkoua:F,Kavius:G,Stularo:E,Taylent:E,Movova Cars:F,Broaara:K,Thayroaa:P,Gleiyn Soft:R,Fovouyn Tech:R,Thuxika:E,Bonara:G",
            "Drulora:D,Thayeno:E,Ziatheno:A,Foanika Cars:B,Zoaaro:F,Bruzeno Labs:D,Durent:G,Treeno:K,Skianika:D,Stiamume Air:G,Plaume:R,Zoaaro Media:D,Thaymaro:D,Klathika Cars:K,Stivent:K,Plultaro:K,Grultix:B,Queiara:B,Keizex:B,Faylika:P,Diakett:D,Roarex:B,Vreivius:K,Bumara:D,Ligisora:P",
            "Seivdoao:K,Fayndeno:C,Liveno:S,Stamyn:A,Gendeno:F,Naltett:D,Quusent:R,Florkika:E,Flakika:B,Devett:K,Thiaex:S,Zesula:T,Zhouett:A,Skenova:K,Teixent:R,Quuora:E,Glundex:K,Skoaume:P,Nonika:K,Skoundo:S,Skourix:T,Firkex Air:K,Braylara:S,Gurilta:K,Fluthora:F",
            "Skovara:P,Stindix:E,Remvoko:G,Fleiara@2005:A,Keiltara:D,Zheimova:K,Nulova:F,Gaykika:G,Nanius:D,Vrayxora:G,Quayzent:P,Kleirkix:R,Piaent:C,Vundett:C,Nouxius Soft:F,Gloarka Foods:G,Roazova:R,Poundume Cars:R,Thoayn:P,Grayxeno:E,Mouriaa Bank:A,Doundett:D,Duzaro:P,Klarkent:R,Kivtrilo:D",
            "Quayveno:R,Foment:B,Fokume:D,Rouika Drinks:G,Gaysett:B,Zhisett:C,Tiarkix:S,Tesius:C,Flayume:R,Doukume:S,Muthume:P,Kiment:R,Maltova:A,Kakume:G,Flourkex:G,Voumaro:D,Voukett Air:P,Glaume:B,Brandyn:P,Multora:B,Kotoltex:K,Flondix:G,Mendex:T,Roleyn:R,Paynemo:T",
            "Stouro:R,Veindyn:S,Drarova:B,Gliius:T,Breisyn:A,Gevraso:T,Drozex Air:P,Stayova:E,Stiaxyn Cars:P,Suvflila:G,Soandyn:E,Pandaro:R,Nesika:P,Tunouara:C,Piaeno:T,Brayrex Motors:B,Samara:F,Trouaro:S,Pakloyn:C,Rialta:A,Firkett:B,Fusthoix Labs:S,Skarkeno Motors:A,Lialtume:D,Toalteno Air:P",
            "Gretha:K,Trokaro:G,Samaro:T,Tomumora Motors:K,Seirkeno:S,Nirkyn:D,Patharo:B,Skiamett:P,Skiltora:E,Noathume:S,Moandara:R,Roanara:K,Boamix:F,Brelteno:T,Skouthix:D,Delteno:K,Kamoaza:D,Drevyn:C,Bankiana:R,Liaett:G,Skelta:C,Vrivara:S,Gonume:B,Groaume:T,Griarara:E",
            "Boundyn:F,Zhoazex:R,Troaume:R,Tholent:R,Klouika:C,Moundova:F,Roaika:F,Gliazora:S,Foazius:B,Soakova:R,Zuvora:P,Kourkume Wear:F,Kloueno:E,Trundaro:B,Dramova:C,Quovova:B,Troamora Air:K,Graylyn:T,Tuneno:A,Zeiara:S,Voupuara:F,Guzholix:B,Droasume:T,Thuent:E,Lolume:G",
            "Ziarara:S,Stoukius:K,Zhunara:G,Bikloxo:T,Fleilika:C,Riakora:A,Liloxova:T,Plukix:B,Soundent:K,Troakara:R,Voalyn:E,Tiaxume:K,Roandeno Games:F,Griazora Air:A,Klithix:T,Vrirkett:S,Vunett:F,Theithex:F,Gloaxyn:F,Zhouius:T,Stianius:F,Noxora:A,Veixika:C,Kluzent:E,Folaro:E",
            "Stozius:F,Reisius:P,Zilova:G,Mouxume:C,Trerkius:T,Steizora Labs:S,Treivyn:T,Kaythex:D,Piasoix:P,Draymyn:A,Fasika Soft:F,Glozara:P,Nayryn Tech:G,Grakara:K,Stoalume:B,Fixara:T,Moalbuyn:C,Zheneno:C,Pevaro:E,Tuminika:S,Dolent Labs:G,Gialniyn:T,Keithume:T,Kleett:K,Vuzara:E",
            "Giarkume:A,Quozalto:D,Nayrkix:C,Mixaro:A,Bultett:P,Layrius:S,Nendix:R,Raythett:T,Driamo:C,Gruneika:C,Vreilika:T,Soazova:G,Drosius:C,Zeltara:P,Seiseina:F,Boutheno:S,Stavaro Shop:P,Sonluvex:R,Deinova:R,Viasix:G,Draylaro:C,Zosett:C,Gerent:P,Dethika:D,Tounova:C",
            "Flaykume Cars:K,Zaxova:G,Drayent Bank:E,Kayltett:D,Nudrela:C,Koatho:T,Skavix:R,Klamex:T,Driakyn:T,Kethilex:S,Flayex:B,Biaxius:C,Siaxova:A,Floltex:B,Payveno:S,Grunora:A,Siavika:G,Fleneett:G,Flanaro:P,Grayora:T,Flunika@1977:S,Taythora:C,Stayxova:R,Mothent:R,Tiakeno:F",
            "Skirkyn:B,Zhaymume:A,Flayrika:C,Quiayn:D,Thourix:D,Flialaro:D,Glulyn:A,Truent:K,Tiamara:R,Zithyn:P,Zhifaaro:R,Skoaro:B,Vrialta:D,Feieno:F,Trusume:T,Skultora:E,Driasika:R,Gloavora:G,Glurara:A,Vruzume:E,Lukova:R,Sesrunda:D,Gouzex:G,Nizkleyn:G,Feinaro:G",
            "Flianume:C,Draylyn:P,Fluthius:B,Pleivora:A,Quoleno:C,Foukyn:A,Rudeiaro:G,Vriazius:F,Ziaxara:C,Markent:K,Gasett:K,Luxett:D,Plourent Labs:B,Plolto Tech:R,Breisex:G,Drayora:T,Vranika:C,Rounyn:P,Leisex:K,Brorkova:P,Ploalova:F,Greivume:C,Gayzyn Air:T,Zaynyn:E,Fiazika:S",
            "Pimara:P,Beirix:G,Plasix Motors:K,Playyn:K,Vithius:B,Zheiaro:T,Fayflino:F,Quothara:S,Briaora:R,Leimius:E,Dethyn:A,Zhikara:P,Sixnalo:B,Drayrett:R,Drousa:E,Miasova:E,Raysex:R,Trothume:B,Kleizaro:R,Trorkix:D,Triazova:G,Muthora:T,Paysova:A,Briasova:P,Taltika:C",
            "Vraykent:G,Grolent:B,Soalta:R,Feixett:F,Gluara:B,Vriarova Media:R,Quivora:R,Zhultora:P,Dolara:K,Lithix:C,Grayett Cars:A,Brolaro:C,Quonda Soft:G,Trimix Foods:P,Mianaro:S,Gayius Cars:C,Meinora:F,Rindius:S,Kaltex:K,Moaora:B,Mayrkeno Motors:S,Vroaora:E,Lerkara:G,Roazex:A,Perkett|Mostiora:P",
            "Raynett:D,Soakora:B,Siarkume:K,Grayka:C,Troaex:T,Teisyn:S,Gayrkeno:F,Gloxix Tech:R,Klurius:K,Zouxume:R,Souzix:F,Greinume:C,Drarkent:A,Goakara:C,Paynova:R,Stiktino:B,Beindex:C,Quuent:C,Thoumeno:F,Kloaara Cars:G,Briatha:T,Roaett:K,Vrisara:C,Brilova:E,Leieno:E",
            "Zuxeno Shop:K,Zhundora:G,Troukent:A,Griazika:E,Vroulett:K,Zheiika:F,Seiltaro:D,Fiavius:K,Driarett:P,Klundix:S,Temume:R,Loarkix:R,Daylett:B,Stoume Sport:D,Plondika:B,Mayrix:A,Fliaora:P,Vrenaro:R,Vourka:S,Loalius:B,Klomora:S,Ramius:A,Nourent:T,Nirent:G,Broumius:R",
            "Piamyn Bank:P,Plithika:K,Belara:C,Greinaro:F,Zhialika:K,Bimnuyn:G,Flamara:T,Dayxova:C,Zhoaix:B,Zaythex:A,Foukex:F,Doalume:A,Diaeno:D,Vroanent:A,Baykeno:S,Foundova:R,Kloara:D,Touova:F,Rozara:A,Foaume:S,Mouvume:S,Lothyn:F,Brialett:K,Zhiaxix:S,Quolara|Vothara:S",
            "Peisara:D,Klouza:G,Quesix Shop:R,Glixett:P,Kloueno Bank:C,Quiarex:P,Lirkix:A,Douara:G,Liarex:G,Stuthova:S,Boanett:B,Buthika:A,Gisaseno Wear:K,Tirkika:K,Dreleno:D,Flarkix:C,Kiamyn:R,Nezeno:K,Brayxika:D,Quavyn:G,Zhethyn:R,Pluthara:S,Zoarkora:P,Dekume:C,Koltume:B",
            "Meithius:E,Flirix Cars:A,Zubukeno Motors:K,Skoume Shop:D,Solsoius:B,Grouzett:A,Folume:B,Dayndara:S,Miasix:G,Ploavika:A,Vriakaro:D,Starfiso Foods:R,Suvara:A,Rakume:S,Zarkika:R,Soandova:F,Drekika:F,Taxika:E,Siakett:G,Skitheno:B,Fouume:F,Nisthiex Wear:P,Thethoso:C,Treltume:F,Dreiraro:R",
            "Skoakume:K,Gemfuora:E,Nikume:R,Dekius:A,Queume:T,Vreius:C,Zikora:F,Gliamex:R,Kliaika:F,Trouume:B,Dovakume:A,Zeiraro:S,Ploaleno:F,Zoaveno:C,Quorent Foods:R,Skaylika:G,Mayvex:B,Daltume:S,Siakeno:C,Skekova:E,Skomett Soft:D,Dayrkora Sport:C,Griamume:T,Moareno:F,Reindume|Kloaxo:T"
    };

    /**
     * Index i holds special level -(i + 1).
     */
    private static final String[] SPECIAL = {
            "Mundika Group=Mundika:C,Mayrko:E,Thendius:A,Tayxvuso:G,Diaova:A",
            "Liasume:F,Voandix:P,Nebemius:F,Metoseno:S,Ploakeno:T",
            "Gianix:K,Seilika:K,Zoavara Sport:C,Vriarume:A,Voukora:B",
            "Griltova:A,Pleltyn:E,Skaika:R,Flendett Bank:G,Tousova:B",
            "Zhouleno:T,Klialta:S,Flaltyn Labs:D,Beindeno Wear:S,Sixtrao Drinks:R",
            "Skianika Group=Skianika:D,Fouthora:G,Peimeno:G,Roanius Games:G,Quaynume Wear:A",
            "Stialara:A,Plivius:K,Brelika:D,Kusora:A,Rouzoora:P",
            "Kivova:T,Geiltent:G,Greiraro:C,Klilius:C,Stundeno:T",
            "Thayvent:D,Vumora:A,Droulika:T,Muvova:S,Steixume:P",
            "Tayvelex:G,Trozaro Cars:E,Flomora:T,Stoeno:K,Voaltaro Tech:K",
            "Rulpaix Shop:C,Vuflero:E,Thiaxix:E,Glumeno Tech:A,Koaxent:B",
            "Flourkex Group=Flourkex:G,Vreixara:K,Flesika:A,Gloeno:B,Thayex:B",
            "Kouzeno:B,Riltix:E,Timume Games:K,Quemeno:K,Stayeno:S",
            "Durkex Soft:K,Groayn:K,Druzika:S,Zhaysex:E,Droamyn:F",
            "Multix:G,Gathova:C,Baynora Labs:T,Sixora:G,Vroaume:G",
            "Bovent:K,Steiltyn:B,Riathora:T,Brezara:G,Pisklumo:A",
            "Skiarika:E,Zoarkaro:C,Roulex:A,Glazett:K,Driett:R",
            "Zhusyn:B,Kikaro:S,Zourkora Bank:D,Griasora:K,Darkara:E",
            "Moakex:C,Plekara:C,Skozika:K,Geivix:B,Gloika:R",
            "Skotharo:R,Githett:T,Skoalex:A,Vroaent:D,Klounova:R",
            "Ziarara Group=Ziarara:S,Reivett:F,Fluveno:F,Saylika:S,Deinara:E",
            "Zhimika:P,Skeixika:F,Vamruo:B,Klarika:P,Drayex:C",
            "Staneno:A,Trianett:C,Kobroora:F,Lirkume Games:E,Dathett:F",
            "Glayxora:G,Rastatha:D,Deizent:G,Grimius:B,Tiatrila:A",
            "Thoaxume:D,Skethika:C,Broarkyn:K,Banius:C,Toatheno:K",
            "Quoltika Sport:F,Geizora:T,Kistiika:S,Bruvent:K,Skuseno:S",
            "Kletha:G,Pleeno:P,Kivara:P,Rayltara:E,Vroaxova:E",
            "Vikduara:T,Flemora:K,Klerova:P,Rinleko:F,Skeixume:T",
            "Dresius:T,Bruzglao:K,Queika Cars:R,Stiazova:D,Zhorkara:E",
            "Greiex:F,Louralta Cars:B,Zhayume:B,Drixex:E,Vrethara:F",
            "Zhoxix:B,Binaro:G,Klenora:K,Peltaro:T,Fouzaro:E",
            "Troltora Bank:P,Groaika:B,Toulume:K,Lundika:E,Gurkius Drinks:S",
            "Mayzett:A,Desume:C,Bronika:F,Vriasume:F,Steveno:K",
            "Markent Group=Markent:K,Bitheno:G,Stayzex:T,Drouara:F,Faynent:T",
            "Beirara Soft:S,Skeindex:A,Deilto:A,Fusbreyn:S,Grezius:R",
            "Maltume:C,Vrulluyn:P,Mouzius:F,Niasius:A,Skiaaro Motors:B",
            "Mathett:F,Meizhena:G,Loreno:G,Neindyn:T,Plimayyn:P",
            "Deissuka:E,Zheume:A,Thoarko:P,Skiltex:C,Makova:P",
            "Voasex:G,Glixume:A,Stuzume:R,Gumluxa:A,Stiakaro:D",
            "Vrosius Media:F,Foxara Foods:T,Nourume:A,Zheivova:T,Kiazika:P",
            "Zhokix:B,Neitharo:S,Bialaro:B,Trozaro:S,Zondika Shop:D",
            "Vriltume:P,Keizaro:D,Troayn Sport:G,Zaneno:G,Pliltika:T",
            "Sayzeius:C,Gleinent:B,Thunora:C,Gloamika:D,Geirkaro:P",
            "Vrindix:E,Steeno:A,Stoaxyn:F,Gloultix:P,Storyn:D",
            "Voalto:R,Tiatheno Sport:S,Tayrkyn:T,Gutharo:D,Bugoaex:E",
            "Thoaro:A,Brireno:F,Goandent:R,Dreileno Wear:C,Nundeno:S",
            "Droamius:A,Flothume:T,Zhoandix:G,Vriaveno:S,Garkume:G",
            "Nezeno Group=Nezeno:K,Pemius:S,Poardroo:K,Taylyn:E,Gliume:S",
            "Kliaix:P,Greiova Sport:R,Mixaro Foods:P,Quarko:F,Glovume:A",
            "Peilume:B,Tendett Foods:F,Trithova:S,Nouthume:T,Vialeno:E",
            "Glayzett:K,Zandex:A,Kluume:P,Nulsiaxa:A,Vriayn Tech:G",
            "Grisent:E,Roanume Cars:T,Teiara:S,Fexika:C,Kidiltix:D",
            "Keinaro:E,Gliguo:T,Kiturix:F,Skuzeno Media:E,Gretirko:K",
            "Glayyn:A,Playmett:E,Karkova:C,Skianaro:K,Zhexova:C",
            "Zouxora:K,Zhitheno:A,Zhikiala:C,Troument:K,Quouxius:T",
            "Tirkika Cars:P,Klinoius:S,Gathix:R,Ploaka Media:S,Stizara:T",
            "Gliova Motors:P,Loarkett:E,Flezett:B,Traseno Games:F,Skeivora:P",
            "Flayent:G,Nondaro:T,Payika:F,Breizius:A,Leisett:B",
            "Pizova Media:E,Quizyn:S,Drianent:F,Briaent:D,Trothent:G",
            "Doaova:P,Glalto Motors:R,Zhakex:G,Rorkett:G,Bruthyn:E"
    };

    /**
     * Builds every level into the progress that owns these lists, in PlacementPlanner's order
     * for the player's country. True when companies were placed.
     */
    public static boolean buildLevels(List companies, List levels, Activity activity) {
        // The planner works on the GameProgress singleton, not on the companies and levels
        // arguments. Only companies is read afterwards, so the result reflects whatever that list
        // holds once the planner returns. The country code chosen from the activity determines the
        // planner's order.
        PlacementPlanner.applyPlacements(GameProgress.getInstance(), AppUtils.getCountryCode(activity), activity, SPECIAL_LEVELS);
        return !companies.isEmpty();
    }

    /**
     * Each numbered placer pairs a level number with the NUMBERED index one lower. Both must
     * change together if a list is inserted or moved. The activity is forwarded as the Context
     * that place needs.
     */
    public static void placeSlot1(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(1, NUMBERED[0], progress, activity, newLevelCompanies);
    }

    public static void placeSlot2(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(2, NUMBERED[1], progress, activity, newLevelCompanies);
    }

    public static void placeSlot3(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(3, NUMBERED[2], progress, activity, newLevelCompanies);
    }

    public static void placeSlot4(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(4, NUMBERED[3], progress, activity, newLevelCompanies);
    }

    public static void placeSlot5(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(5, NUMBERED[4], progress, activity, newLevelCompanies);
    }

    public static void placeSlot6(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(6, NUMBERED[5], progress, activity, newLevelCompanies);
    }

    public static void placeSlot7(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(7, NUMBERED[6], progress, activity, newLevelCompanies);
    }

    public static void placeSlot8(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(8, NUMBERED[7], progress, activity, newLevelCompanies);
    }

    public static void placeSlot9(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(9, NUMBERED[8], progress, activity, newLevelCompanies);
    }

    public static void placeSlot10(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(10, NUMBERED[9], progress, activity, newLevelCompanies);
    }

    public static void placeSlot11(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(11, NUMBERED[10], progress, activity, newLevelCompanies);
    }

    public static void placeSlot12(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(12, NUMBERED[11], progress, activity, newLevelCompanies);
    }

    public static void placeSlot13(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(13, NUMBERED[12], progress, activity, newLevelCompanies);
    }

    public static void placeSlot14(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(14, NUMBERED[13], progress, activity, newLevelCompanies);
    }

    public static void placeSlot15(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(15, NUMBERED[14], progress, activity, newLevelCompanies);
    }

    public static void placeSlot16(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(16, NUMBERED[15], progress, activity, newLevelCompanies);
    }

    public static void placeSlot17(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(17, NUMBERED[16], progress, activity, newLevelCompanies);
    }

    public static void placeSlot18(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(18, NUMBERED[17], progress, activity, newLevelCompanies);
    }

    public static void placeSlot19(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(19, NUMBERED[18], progress, activity, newLevelCompanies);
    }

    /**
     * NUMBERED[19] ends with an "Old|New" style entry, so the last company of level 20 depends on
     * newLevelCompanies.
     */
    public static void placeSlot20(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(20, NUMBERED[19], progress, activity, newLevelCompanies);
    }

    public static void placeSlot21(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(21, NUMBERED[20], progress, activity, newLevelCompanies);
    }

    public static void placeSlot22(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(22, NUMBERED[21], progress, activity, newLevelCompanies);
    }

    public static void placeSlot23(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(23, NUMBERED[22], progress, activity, newLevelCompanies);
    }

    /**
     * NUMBERED[23] also ends with a "|" entry, so the name of this level's last company depends on
     * newLevelCompanies.
     */
    public static void placeSlot24(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(24, NUMBERED[23], progress, activity, newLevelCompanies);
    }

    public static void placeSlot25(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(25, NUMBERED[24], progress, activity, newLevelCompanies);
    }

    /**
     * Last numbered placer, for NUMBERED[25]; its final entry also uses "|". Any level 27 would
     * need both a new list and a new placer.
     */
    public static void placeSlot26(GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(26, NUMBERED[25], progress, activity, newLevelCompanies);
    }

    /**
     * Maps -1 to SPECIAL[0] and -60 to SPECIAL[59]. Zero, positive numbers or numbers below -60
     * fall outside the array and throw ArrayIndexOutOfBoundsException. Because the number is
     * negative, place does not activate the session and gives difficulties by plain position.
     */
    public static void placeIndexedSlot(int levelNumber, GameProgress progress, Activity activity, boolean newLevelCompanies) {
        place(levelNumber, SPECIAL[-levelNumber - 1], progress, activity, newLevelCompanies);
    }

    /**
     * Creates the level first so that every company can be attached to its session, then parses
     * entries left to right. Each entry's index i sets its difficulty, so list order is difficulty
     * order. One ResourceGenerator built from the context is shared by all companies of the level.
     * Any parse error throws part-way through, leaving the level with only the companies added
     * before it.
     */
    private static void place(int levelNumber, String data, GameProgress progress, Context context, boolean newLevelCompanies) {
        QuizSession session = progress.createLevel(levelNumber, context);
        // Only numbered levels are activated here; special levels stay in whatever state
        // createLevel returns.
        if (levelNumber > 0)
            session.activate();
        ResourceGenerator generator = new ResourceGenerator(context);
        // split drops trailing empty strings but keeps inner ones. An empty entry between two
        // commas has no colon, so lastIndexOf gives -1 and charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException.
        String[] entries = data.split(",");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            // The last colon is used and only the single character after it is read, so anything
            // after the code letter is ignored. Example: for "Name:K", 'K' sits at index 7 of
            // CATEGORY_CODES and selects BEVERAGES.
            int colon = entry.lastIndexOf(':');
            QuizCategory category = CATEGORIES[CATEGORY_CODES.indexOf(entry.charAt(colon + 1))];
            entry = entry.substring(0, colon);
            // Once the code is cut off, the rest is parsed in a fixed order: '@' year, then '='
            // alias, then '|' swap. A year of 0 means no year was given.
            int year = 0;
            // The year is removed first and runs to the end of what remains, so "@year" must come
            // after any "=" or "|" part. Example: "Name@1990" gives name "Name" and year 1990. A
            // tail that is not a number throws NumberFormatException.
            int at = entry.indexOf('@');
            if (at >= 0) {
                year = Integer.parseInt(entry.substring(at + 1));
                entry = entry.substring(0, at);
            }
            String alias = null;
            // The text after the first '=' becomes the alias. Example: "Group Name=Name" creates
            // "Group Name" and records "Name" as its alias.
            int equals = entry.indexOf('=');
            if (equals >= 0) {
                alias = entry.substring(equals + 1);
                entry = entry.substring(0, equals);
            }
            // With the flag set, "Old|New" creates "New" and records "Old" as its alias, replacing
            // any alias taken from '='. Without the flag, "Old" is created and this part adds no
            // alias.
            int bar = entry.indexOf('|');
            if (bar >= 0) {
                if (newLevelCompanies)
                    alias = entry.substring(0, bar);
                entry = newLevelCompanies ? entry.substring(bar + 1) : entry.substring(0, bar);
            }
            // For numbered levels this is 1 + i * 5 / n in integer math. For n = 25, positions 0
            // to 4 get 1, positions 5 to 9 get 2, and position 24 gets 1 + 120 / 25 = 5. Special
            // levels use 1 + i, so a five-entry list gives 1 to 5, and a longer list would go past
            // 5.
            int difficulty = levelNumber > 0 ? 1 + i * 5 / entries.length : 1 + i;
            // Only a positive year routes the entry to addCompany, which also receives the year;
            // every other entry goes to createCompany. Both get the same difficulty, category,
            // session and shared generator.
            Company company = year > 0
                    ? progress.addCompany(entry, difficulty, year, category, session, generator)
                    : progress.createCompany(entry, difficulty, category, session, generator);
            // The alias is appended to the list that getAliases returns, so it is stored on the
            // Company object itself.
            if (alias != null)
                company.getAliases().add(alias);
        }
    }
}
