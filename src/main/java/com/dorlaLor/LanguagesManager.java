/*
 * Supplies the app's screen text in seven languages. Every array and list uses the same position
 * for a language: 0 English, 1 French, 2 Hebrew, 3 Russian, 4 German, 5 Spanish, 6 Dutch, the
 * order of the languages array. Single titles are seven-element arrays read by that position.
 * Screen groups are lists whose entry at a language position is either one full text or an array
 * of labels in a fixed slot order. The constructor fills only the main screen item list; the
 * about, settings, connection, scan and notes lists stay empty until their set method runs, so
 * reading them by position before that throws IndexOutOfBoundsException.
 */
package com.dorlaLor;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is static, so each instance builds its own lists, and set calls made on one
 * instance do not fill the lists of another.
 */
public class LanguagesManager {
    // Lanugage Constants
    int index;
    /**
     * Names of the seven languages in the position order that every other array and list follows.
     * Its length, seven, is the range of valid language positions, 0 to 6.
     */
    String[] languages = {"English", "français", "עברית","Русский","Deutsch","Español","Nederlands"};

    // Contain Settings Page languages
    public List<String[]> SettingsLanguages = new ArrayList<String[]>();

    // Contain ALL Notes languages
    public List<String[]> NotesLanguages = new ArrayList<String[]>();

    // Scan screen languages
    public List<String[]> ScanLanguages = new ArrayList<String[]>();

    // Restaurant titles
    public String[]restuarantTitles = {"Restaurant", "Restaurant", "מסעדה", "Ресторан","Restaurant","Restaurante","Restaurant"};

    // Main screen item titles, one array per language
    public List<String[]> Languages = new ArrayList<String[]>();

    // Titles
    public String[] LanguageTitle = {"Languages", "Langues", "שפות", "Языки","Sprachen","Idiomas","Talen"};
    /**
     * Same seven languages in the same order as the languages array, but the Russian and Spanish
     * names are lower-case here ("русский", "español"). Exact string comparisons between the two
     * arrays therefore fail at positions 3 and 5.
     */
    public String[] AvalibleLangs = {"English", "français", "עברית", "русский","Deutsch","español","Nederlands"};
    /**
     * SettingsHeader and settingTitles hold the same seven strings as separate arrays, so editing
     * one leaves the other unchanged.
     */
    public String[] SettingsHeader = {"Settings", "Paramètres", "הגדרות", "Настройки","Einstellungen","Ajustes","Instellingen"};
    /**
     * Read by language position like the other title arrays; for example, scanTitles[2] is the
     * Hebrew scan title.
     */
    public String[] scanTitles = {"Scan", "Balayer", "סריקה", "Поиск","Scan","Escanear","Scannen"};

    // Notice shown when no mail app is available
    public String[] SettingAnnounce = {"To send a message you need to install mail box first",
            "Pour envoyer un message, vous devez installer la boîte de courrier de première",
            "כדי לשלוח הודעה עליך להתקין תיבת מייל תחילה",
            "Чтобы отправить сообщение, Вам необходимо сначала установить почтовый ящик",
            "Um eine Nachricht müssen Sie zuerst mail box installieren senden",
            "Para enviar un mensaje es necesario instalar buzón primera",
            "Om een \u200b\u200bbericht moet je eerst mail box te installeren versturen"};

    /**
     * Each entry is looked up by the same language position, so historyTitles[4] is the German
     * title, independent of the German History label in the main screen list.
     */
    public String[] historyTitles = {"History", "Historique", "היסטוריה", "История","Geschichte","Historial","Historie"};

    public String[] settingTitles = {"Settings", "Paramètres", "הגדרות", "Настройки","Einstellungen","Ajustes","Instellingen"};
    /**
     * AboutTitles and AboutContentTitles are separate arrays with partly different text: position
     * 1 is "À propos de" here and "À propos" in AboutContentTitles, while positions 0 and 2 match.
     */
    public String[] AboutTitles = {"About", "À propos de", "אודות", "О программе","Über","Acerca de","Over"};
    public String[] AboutContentTitles = {"About", "À propos", "אודות", "О приложении","Über uns","Acerca de","Over"};
    /**
     * Each entry is one complete question ending in a question mark and is shown as stored, with
     * no text added around it.
     */
    public String[] ExitNotification = {"Are you sure you want exit the app?",
            "Êtes-vous sûr de vouloir quitter l'application?",
            "האם אתה בטוח שברצונך לצאת מהאפליקציה?",
            "Вы уверены, что хотите выйти из приложения?",
            "Sind Sie sicher, dass Sie beenden die App?",
            "¿Está seguro que desea salir de la aplicación?",
            "Weet u zeker dat u verlaat de app?"};

    /**
     * Back button text, seven entries in language order like the other title arrays.
     */
    public String[] Back = {"Back", "Retour", "חזור", "Назад", "Zurück","Volver","Terug"};

    // Holds about page data for all languages
    public List<String> AboutLanguages = new ArrayList<String>();

    // Holds connection error notes for all languages
    public List<String> ConnectionNotes = new ArrayList<String>();


    /**
     * Builds only the main screen item list. The about, settings, connection, scan and notes lists
     * need their own set method called before any lookup into them.
     */
    public LanguagesManager()
    {
        initialzeList();
    }

    /**
     * Appends one five-label array per language to Languages, in language order, so
     * Languages.get(i)[j] is label j for language i. The slots are 0 Scan, 1 History, 2 Settings,
     * 3 About, 4 Search; for example, get(3)[1] is "История". The method is private and called
     * only from the constructor, so the list ends with exactly seven entries even though it is
     * never cleared.
     */
    private void initialzeList() {

        // Every language array here must keep the same five slots in the same order, because
        // callers pick a label by slot position and not by its text.
        String[] english =  {"Scan", "History", "Settings", "About","Search"};
        String[] french =   {"Scanner", "Historique", "Paramètres", "À propos de","Rechercher"};
        String[] hebrew =   {"סרוק", "היסטוריה", "הגדרות", "אודות","חפש"};
        String[] russian =   {"Скан", "История","Настройки","О программе","Поиск"};
        // The comma after the last element is legal in a Java array initializer and adds no
        // element, so the German array still has five labels.
        String[] german =    {"Scan", "Verlauf","Einstellungen","Über","Suche",};
        String[] spanish =   {"Escanear", "Historial", "Ajustes", "Acerca de","Buscar"};
        String[] dutch =   {"Scannen","Historie","Instellingen","Over","Zoeken"};
        // The add order sets the index: english lands at 0 and dutch at 6. Reordering these lines
        // would make every Languages lookup show another language's labels.
        Languages.add(english);
        Languages.add(french);
        Languages.add(hebrew);
        Languages.add(russian);
        Languages.add(german);
        Languages.add(spanish);
        Languages.add(dutch);
    }

    /**
     * Appends one full about page text per language to AboutLanguages, so AboutLanguages.get(i) is
     * the page for language i. The list is not cleared first: a second call adds seven more
     * entries at positions 7 to 13, and get(0) to get(6) keep returning the first set.
     */
    public void setAboutLanguage() {

        // The + operator adds no separator between pieces. A space between two sentences exists
        // only where a literal itself ends or starts with one, which is why several sentences here
        // run straight into the next.
        String english = "Clear Menu new mobile service application enables you, as a guest of a restaurant registered to the " +
                "service, to receive the restaurant menu in your native language." +
                "Clear Menu is a helpful innovative solution that translates with ease restaurant menus into any required " +
                "language." +
                "To use Clear Menu mobile application, simply scan the unique QR code that appears in registered restaurants, " +
                "and you will get full information about the restaurant , restaurant menus and its special dish, navigate between " +
                "the menus, select your preferred choices and present them to the waiter– and all in a very clear and easy way " +
                "and in your own language." +
                "Clear Menu is an app that links between customers and service providers, diners and restaurants, and allows them " +
                "to communicate better with each other, to have a clear understanding of menus and existing information, to be aware " +
                "of special offers and courses, view orders, add favorites, add notes, share information with others, etc." +
                "So, go ahead …\"Feel at home away from home\"… make your travelling experience more personal, more comfortable, more " +
                "fun and clearer… simply start using Clear Menu!";
        String french = "La nouvelle application de service mobile Clear Menu vous permet, en tant que client d’un restaurant inscrit au service, de recevoir son menu dans votre langue maternelle." +
                "Clear Menu offre une solution innovante pour traduire les menus en toute facilité dans n’importe quelle langue." +
                "Pour utiliser l’application mobile Clear Menu, il vous suffit de numériser le code QR unique pour obtenir l’ensemble des informations concernant le lieu, les menus et les spécialités, naviguer entre les pages, faire votre sélection pour présenter ensuite votre choix au serveur – le tout d’une manière très claire et facile dans votre propre langue." +
                "Clear Menu est une appli qui met en relation les clients avec les prestataires de service et les convives avec les restaurateurs, leur permettant de mieux communiquer entre eux, d’obtenir une compréhension claire des menus et renseignements, d’être informé des promotions et spécialités, de consulter les commandes, d’ajouter des favoris et des notes, de partager des informations avec d’autres personnes, etc." +
                "Alors, n’hésitez pas… « Soyez comme à la maison loin de chez vous »… Personnalisez votre voyage, faites-en une expérience agréable, confortable et sans tracas. Utilisez simplement Clear Menu pour commencer.";
        // The piece made only of spaces is part of the displayed Hebrew text. Code adds no
        // separator, so it is the only gap between those two paragraphs.
        String hebrew = "אפליקציית המובייל החדשה Clear-Menu, מאפשרת לך כאורח של מסעדה הרשומה לשרות לקבל את תפריט המסעדה בשפת האם שלך. " +
                "אפליקציית Clear-Menu מהווה שירות חדשני, המתרגם בקלות תפריטי מסעדה לכל שפה נדרשת." +
                "כדי להשתמש באפליקציית Clear-Menu, עליך פשוט לסרוק את הקוד הייחודי המופיע במסעדות הרשומות לשירות, לקבל מידע על המסעדה, על התפריטים והמנות המיוחדות שלה, לנווט בין התפריטים השונים, לבחור את האפשרויות המועדפות עליך ולהציגם למלצר - והכול בצורה מאוד ברורה ובשפה שלך." +
                "         " +
                "Clear-Menu הינה אפליקציה המחברת בין לקוחות לספקי שירות, בין סועדים ומסעדות, ומאפשרת להם לתקשר ביניהם, להבין טוב יותר את התפריטים ואת המידע הקיים, להכיר טוב יותר את ההצעות המיוחדות ואת המנות בתפריט, לצפות בהזמנות, לשמור למועדפים, להוסיף הערה, לשתף מידע עם אחרים – ובעיקר: להבין טוב יותר אחד את השני." +
                "אז קדימה.... \"הרגש בבית רחוק מהבית\".... שדרג את חוויית הנסיעה שלך ועשה אותה לאישית יותר, נוחה יותר, נעימה יותר וברורה יותר... פשוט התחל להשתמש ב-! Clear Menu ";

        // Russian text for position 3. Its pieces begin or end with spaces where words would
        // otherwise join across a line break.
        String russian =  "Новое мобильное приложение Clear Menu позволяет посетителям ресторанов," +
                " зарегистрированных на услугу получить меню ресторана на своем родном языке." +
                "Clear Menu – это полезное и новаторское приложение, которое с легкостью переводит " +
                "меню на любой язык." +
                "Чтобы воспользоваться мобильным приложением Clear Menu, просто отсканируйте " +
                "уникальный QR-код. Вы получите полную информацию о ресторане, меню ресторана" +
                " с указанием его фирменных блюд, сможете переходить с одного меню на другое, " +
                "выбрать понравившиеся вам блюда и показать их названия официанту, при этом " +
                "все это очень легко и просто, а вся информация представляется на вашем родном языке." +
                "Clear Menu – это связующее звено между клиентами и поставщиками услуг, посетителями " +
                "ресторанов и ресторанами. Это приложение позволяет лучше понимать друг друга, клиентам" +
                " полностью понять меню и прочую информацию, быть осведомленным об особых предложениях" +
                " и блюдах, просматривать заказы, добавлять в избранное, добавлять заметки, делиться информацией" +
                " с другими и.т.п." +
                "Так воспользуйтесь же этой возможностью почувствовать себя как дома вдали от дома… " +
                "сделайте ваше путешествие более удобным, приятным и максимально комфортным," +
                " для этого вам просто надо начать пользоваться Clear Menu.";
        // The German text also covers hotel guests and is longer than the others. Each language's
        // page is written on its own, so the texts need not match sentence by sentence.
        String german = "Mit der neuen mobilen Service-Applikation von Clear Menu haben Sie die Möglichkeit, " +
                "als Restaurant- oder Hotelgast die Speisekarte und Hotelinformationen in Ihrer Muttersprache " +
                "zu erhalten, wenn Sie für den Service registriert sind. Clear Menu ist eine hilfreiche, " +
                "innovative Lösung, die ganz leicht jede Speisekarte oder Serviceinformation in alle gewünschten " +
                "Sprachen übersetzen kann." +
                "Um die mobile Applikation von Clear Menu zu nutzen, brauchen Sie einfach nur den speziellen " +
                "QR-Code des registrierten Restaurants oder Hotels zu scannen und Sie erhalten alle Informationen " +
                "über das Restaurant, die Speisekarte und Spezialgerichte. Sie können zwischen den Speisekarten hin- " +
                "und hernavigieren, Ihre Wahl treffen und diese dem Kellner zeigen – und das alles auf sehr klar " +
                "verständliche, einfache Weise und in Ihrer eigenen Sprache." +
                "Als Hotelgast haben Sie die Möglichkeit, alle Informationen über das Hotel zu erhalten, wie zum " +
                "Beispiel Essenszeiten, Zimmerserviceoptionen etc. Alles direkt auf Ihr Smartphone oder Tablet." +
                "Clear Menu ist eine App, die den Kunden mit dem Dienstanbieter, Hotelgäste mit dem Hotel sowie " +
                "Dinnergäste mit dem Restaurant verbindet und einen klaren Überblick der Hotelinformationen, " +
                "Raumverzeichnisse und Speisekarten anbietet und auf spezielle Angebote aufmerksam macht. " +
                "Sie können Bestellungen ansehen, Favoriten und Notizen hinzufügen, Informationen mit anderen" +
                " teilen etc." +
                "Also los … „Fühlen Sie sich zu Hause, auch wenn Sie nicht zu Hause sind!” … Gestalten Sie " +
                "Ihre Reiseerfahrung persönlicher, angenehmer, lustiger – und klarer…einfach durch die Nutzung" +
                " von Clear Menu.";
        // Spanish page for position 5. As with the others, sentence breaks rely on the spaces
        // inside the literals.
        String spanish = "La nueva aplicación para móvil Clear Menu te permite a ti, como cliente de un " +
                "restaurante registrado en el servicio, recibir el menú del restaurante en tu idioma." +
                "Clear Menu es un servicio innovador de gran ayuda que traduce fácilmente menús de restaurante " +
                "a cualquier idioma que necesites." +
                "Para usar la aplicación móvil Clear Menu solo tienes que escanear el código QR único y " +
                "obtendrás toda la información sobre el restaurante: los menús del restaurante y sus platos " +
                "especiales, navegar entre los menús, elegir tus platos preferidos y enseñárselos al camarero, " +
                "todo de una manera clara y sencilla y en tu propio idioma." +
                "Clear Menu es una aplicación que conecta a clientes y proveedores de servicios, comensales " +
                "y restaurantes y les permite comunicarse mejor entre ellos, para conocer de buena mano los " +
                "menús y la información existente, estar al tanto de ofertas y platos especiales, ver los " +
                "pedidos, añadir favoritos y notas, compartir información con los demás, etc." +
                "Así que, adelante…\"Siéntete como en casa fuera de ella\"... Haz la experiencia de viajar más " +
                "personal, cómoda, divertida y clara, solo por utilizar Clear Menu.";
        // Dutch page for position 6, the last entry added to AboutLanguages.
        String dutch = "Met de nieuwe mobiele serviceapplicatie van Clear Menu kunt u, als restaurantgast " +
                "ingeschreven voor deze service, het restaurantmenu uw eigen taal ontvangen." +
                "Clear Menu is een nuttige, innovatieve oplossing die gemakkelijk elk menu naar iedere " +
                "gewenste taal kan vertalen." +
                "Om de Clear Menu mobiele applicatie te kunnen gebruiken scant u gewoon de unieke QR code in, " +
                "en dan ontvangt u alle informatie over het restaurant, de menu’s van het restaurant en de " +
                "specialiteiten, en dan kunt u navigeren tussen de menu’s en uw keuze maken en deze aan de ober " +
                "tonen – en dit alles op een zeer heldere en gemakkelijke manier en in uw eigen taal." +
                "Clear Menu is een app die een verbinding legt tussen klanten en dienstverleners, gasten en " +
                "restaurants, en hen toelaat beter met elkaar te communiceren, menu’s en bestaande informatie " +
                "duidelijk kunnen begrijpen, op de hoogte worden gebracht van speciale aanbiedingen en maaltijden, " +
                "bestellingen kunnen bekijken, favorieten kunnen toevoegen, notities kunnen toevoegen, informatie " +
                "met anderen kunnen delen, enz." +
                "Dus, kom op …\"Voel je thuis, ver van huis\"… en heb een meer persoonlijke, meer " +
                "comfortabele, leukere en duidelijkere reiservaring...begin gewoon Clear Menu te gebruiken.";

        // The add order must follow the languages array; appending a new language at the end keeps
        // every existing index valid.
        AboutLanguages.add(english);
        AboutLanguages.add(french);
        AboutLanguages.add(hebrew);
        AboutLanguages.add(russian);
        AboutLanguages.add(german);
        AboutLanguages.add(spanish);
        AboutLanguages.add(dutch);
    }

    /**
     * Appends one five-label array per language to SettingsLanguages. The slots are 0 Language, 1
     * Sound, 2 Contact us, 3 Version, 4 Text Alignment; for example, get(4)[3] is the German
     * "Version". There is no clear step, so each repeat call grows the list by seven and the first
     * seven entries stay in place.
     */
    public void setSettingsLanguage() {
        // All seven arrays must keep these five slots in this order, since a settings row reads
        // its text by slot position.
        String[] english =  {"Language", "Sound", "Contact us", "Version","Text Alignment"};
        String[] french =   {"Langue", "Son", "Contactez-nous", "Version","Text Alignement"};
        String[] hebrew =   {"שפה", "קול", "צור קשר", "גירסה","יישור טקסט"};
        String[] russian =   {"Языки", "Звук", "связаться с нами", "Версия","Выравнивание текста"};
        String[] german =    {"Sprache", "Ton", "Kontaktieren Sie uns", "Version","Textausrichtung"};
        String[] spanish =   {"Idioma", "Sonido", "contáctenos", "Versión","Alineación del texto"};
        String[] dutch =   {"Taal", "Geluid", "Neem contact met ons", "Versie","Tekstuitlijning"};

        // Position in SettingsLanguages equals the language index, so these adds must stay in
        // English, French, Hebrew, Russian, German, Spanish, Dutch order.
        SettingsLanguages.add(english);
        SettingsLanguages.add(french);
        SettingsLanguages.add(hebrew);
        SettingsLanguages.add(russian);
        SettingsLanguages.add(german);
        SettingsLanguages.add(spanish);
        SettingsLanguages.add(dutch);
    }

    /**
     * Rebuilds ConnectionNotes with one network error message per language, so
     * ConnectionNotes.get(i) is the message for language i.
     */
    public void setConnectionNotes() {
        // Each message is one plain string, not a label array, so callers read it with get(i)
        // alone.
        String english = "The service is not available because of a communication problem. Please check your network connection on your device and try to connect again.";
        String french = "Le service n'est pas disponible en raison d'un problème de communication. S'il vous plaît vérifier votre connexion réseau sur votre appareil et essayez de vous connecter à nouveau.";
        String hebrew = "השירות אינו זמין בגלל בעיית תקשורת.אנא בדוק את חיבור הרשת במכשיר ונסה להתחבר שוב.";
        String russian = "Услуга не предоставляется из-за проблемы со связью. Пожалуйста, проверьте подключение к сети на устройство и повторите попытку подключения.";
        String german = "Der Service ist nicht wegen einem Problem der Kommunikation zur Verfügung. Bitte überprüfen Sie Ihre Netzwerkverbindung auf Ihrem Gerät und versuchen Sie es erneut.";
        String spanish = "El servicio no está disponible debido a un problema de comunicación Comprueba tu conexión de red en el dispositivo e intente conectarse de nuevo";
        String dutch = "De service is niet beschikbaar als gevolg van een communicatieprobleem.  Controleer uw netwerkverbinding op het apparaat en probeer opnieuw verbinding te make";

        // Clearing first keeps the list at exactly seven entries however often this runs. Without
        // it, a second call would leave fourteen entries, with the new texts at positions 7 to 13
        // and the old ones still answering get(0) to get(6).
        ConnectionNotes.clear();
        ConnectionNotes.add(english);
        ConnectionNotes.add(french);
        ConnectionNotes.add(hebrew);
        ConnectionNotes.add(russian);
        ConnectionNotes.add(german);
        ConnectionNotes.add(spanish);
        ConnectionNotes.add(dutch);
    }

    /**
     * Appends one four-text array per language to ScanLanguages. The slots are 0 the ID field
     * label, 1 the scan prompt, 2 the request to enter a menu ID, 3 the message for an invalid
     * scanned code; for example, get(5)[2] is the Spanish request. Unlike setConnectionNotes, the
     * list is not cleared first, so repeat calls append another seven arrays.
     */
    public void setScanLanguages() {
        // Slots 0 and 1 are short labels, while slots 2 and 3 are full sentences used as messages,
        // so each array must hold exactly these four in this order.
        String[] english =  {"ID Number", "Scan for translated menu",
                "Please enter a menu ID number","Please scan a valid menu code"};
        String[] french =  {"Numéro d'identification", "Scanner pour traduire le menu",
                "Veuillez introduire un numéro d'identification de menu","S'il vous plaît scanner un code de menu valide"};
        String[] hebrew =  {"מספר ID", "סרוק לקבלת תפריט מתורגם",
                "נא הזן מספר ID של התפריט","אנא סרוק קוד תפריט חוקי"};
        String[] russian =  {"Код", "Скан переведенного меню",
                "Пожалуйста, введите код меню","Пожалуйста, сканирование действительный код меню"};
        String[] german  =  {"ID-Nummer", "Scan für übersetztes Menü",
                "Bitte eine Menü-ID-Nummer eingeben","Bitte scannen Sie eine gültige Menücode"};
        String[] spanish =  {"Nº de identificación (ID)", "Escanear el menú traducido",
                "Por favor, introduzca un nº identificador del menú","Por favor, leer un código de menú válido"};
        String[] dutch =  {"Identificatienummer", "Zoek naar vertaalde menu",
                "Vul een menu ID-nummer in","Gelieve te scannen een geldige menu-code"};

        // The add order gives each language its index; english must come first so that position 0
        // is English.
        ScanLanguages.add(english);
        ScanLanguages.add(french);
        ScanLanguages.add(hebrew);
        ScanLanguages.add(russian);
        ScanLanguages.add(german);
        ScanLanguages.add(spanish);
        ScanLanguages.add(dutch);
    }

    /**
     * Appends one eight-label array per language to NotesLanguages. The slots are 0 Add Note, 1
     * Edit Note, 2 View Note, 3 Remove Note, 4 Remove Item, 5 Cancel, 6 Save, 7 Close; for
     * example, get(6)[6] is the Dutch "Opslaan". It does not clear the list, so a second call
     * leaves fourteen arrays.
     */
    public void setNotesLanguages() {
        // Every language array must have all eight slots; a shorter one would make lookups of its
        // missing slots throw ArrayIndexOutOfBoundsException.
        String[] english =  {"Add Note", "Edit Note", "View Note", "Remove Note", "Remove Item", "Cancel", "Save", "Close"};
        String[] french =    {"Ajouter une note", "Modifier la note", "Voir la note", "Effacer la note", "Supprimer l'élément", "Annuler", "Sauvegarder", "Fermer"};
        String[] hebrew =    {"הוסף הערה", "ערוך הערה", "הצג הערה", "הסר הערה", "הסר פריט", "בטל", "שמור", "סגור"};
        String[] russian =    {"Добавить заметку", "Изменить заметку", "Смотреть заметку", "Удалить заметку", "Удалить запись", "Отмена", "Сохранить", "Закрыть"};
        String[] german  =    {"Notiz hinzufügen", "Notiz bearbeiten", "Notiz ansehen", "Notiz entfernen", "Element entfernen", "Abbrechen", "Speichern", "Schließen"};
        String[] spanish =    {"Añadir nota", "Editar nota", "Ver nota", "Eliminar nota", "Eliminar elemento", "Cancelar", "Guardar", "Cerrar"};
        String[] dutch =    {"Notitie toevoegen", "Notitie bewerken", "Notitie bekijken", "Notitie verwijderen", "Verwijder item", "Annuleren", "Opslaan", "Sluiten"};

        // Adding a language anywhere but after dutch would shift every later index. To keep
        // lookups aligned, a new language must be added at the same position in this list, in
        // every other list and in every title array.
        NotesLanguages.add(english);
        NotesLanguages.add(french);
        NotesLanguages.add(hebrew);
        NotesLanguages.add(russian);
        NotesLanguages.add(german);
        NotesLanguages.add(spanish);
        NotesLanguages.add(dutch);
    }
}
