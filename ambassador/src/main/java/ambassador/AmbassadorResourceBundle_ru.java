/*
 * Supplies the Russian-locale table of user-interface strings, plus two size objects, for a
 * ResourceBundle family in the ambassador package. ResourceBundle.getBundle picks this class when
 * the base name is requested for a Russian locale, because its name ends in _ru. The class then
 * answers key lookups from one static two-column array. Lookup calls are keyed by strings such as
 * "CREATEPUBLISHER" and return the paired value. Many values are MessageFormat patterns with {0}
 * or {1} placeholders, so callers format them with arguments after lookup rather than showing them
 * raw.
 */
package ambassador;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Inherits all lookup behaviour from ListResourceBundle and adds only the data. On the first
 * lookup, the base class reads the pairs from getContents once and builds its own key-to-value map
 * from them. After that, getObject, getString and getKeys answer from that map, so the order of
 * rows in the array has no effect on results. A key missing here is searched for in any parent
 * bundle that ResourceBundle linked during loading. If no bundle in that chain has the key, the
 * lookup throws MissingResourceException instead of returning null.
 */
public class   AmbassadorResourceBundle_ru 
               extends  ListResourceBundle
{

    /**
     * Returns the static array itself, not a copy, so every call hands back the same object.
     * ListResourceBundle requires each row to be a two-element array: a String key in slot 0 and a
     * non-null value in slot 1. A null key or null value in a row makes the base class throw when
     * it builds its map. Values are typed Object because two rows hold java.awt.Dimension
     * instances. Calling getString on one of those keys fails with ClassCastException, so callers
     * must use getObject and cast to Dimension.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Each row maps a key to a Russian label, message, format pattern, image file name or
     * Dimension. In the patterns, a pair of single quotes yields one literal quote, following
     * MessageFormat rules. For example, formatting "Создатель ''{0}'' - Ошибка" with the argument
     * Admin gives Создатель 'Admin' - Ошибка. An unpaired single quote starts a quoted run in
     * which braces are not treated as placeholders. Rows tagged mnemonic in their trailing
     * comments put an ampersand before the intended letter, and "r" values give a bare letter.
     * Some rows, such as ADD_FAILED, simply repeat their own key as the value. The D_CREATOR_RPS
     * and CHOOSE_SERVER_RPS rows hold a 150-by-20 Dimension, which the trailing comment names as a
     * preferred pane size. The .gif rows hold plain file names rather than translated text.
     */
    static final private Object[][] contents = 
    {
               { "VRDRIVER",                        "Интегр. драйвер"  }
              ,{ "AMBASSADORINFO",                  "Информация о драйвере интеграции" }
              ,{ "PERSONALINFO",                    "Личная информация"  }
              ,{ "BUSINESSINFO",                    "Деловая информация"  }
              ,{ "PERSONALSNAP",                    "Личный подключаемый модуль" }
              ,{ "BUSINESSSNAP",                    "Рабочий подключаемый модуль" }
              ,{ "ASSOCIATIONSSNAP",                "Подключаемый модуль ассоциаций" }
              ,{ "PERSONALDESC",                    "Страница для подключаемого модуля Ambassador" }
              ,{ "BUSINESSDESC",                    "Страница для подключаемого модуля Ambassador" }
              ,{ "ASSOCIATIONSDESC",                "Страница для подключаемого модуля Ambassador" }
              ,{ "VIRTUAL_REPLICAS",                "Виртуальные реплики" }
	      ,{ "PARTITION_SCOPE",		    "Область раздела" }
	      ,{ "PART_SCOPE_SNAP",		    "Подключаемый модуль области действия раздела" }
	      ,{ "PART_SCOPE_DESC",		    "Это область действия раздела" }
              ,{ "FILTER",                          "Фильтр" }
              ,{ "FILTER_ATTR_HINT",                "Установите флажок для атрибутов класса ''{0}'', которые Вы хотите поместить в фильтр." }
              ,{ "FILTER_CLASSES_HINT",             "Установите флажок для классов, которые Вы хотите поместить в фильтр." }
              ,{ "FILTER_SET",                      "Набор фильтров" }
              ,{ "FILTER_DESC",                     "Это фильтр" }
              ,{ "FILTER_SNAP",                     "Подключаемый модуль фильтра" }
              ,{ "VRDRIVERD",                       "Драйвер VR..."  }
              ,{ "CREATEVRDRIVEROBJECT",            "Создание объекта 'Драйвер интеграции'"  }
              ,{ "VRDRIVERMNEMONIC",                "r"         }    // mnemonic

              ,{ "PUBLISHER",                    "Производитель:"       }

              ,{ "PUBLISHER_FILETER_HINT",          "Драйвер ''{0}'' может изменять в NDS только данные, которые соответствуют следующим классам и атрибутам.\nДобавьте в список все классы и атрибуты, с которыми работает этот драйвер.\n" }

              ,{ "PUBLISHERD",             "Производитель:"    }
              ,{ "PUBLISHERINFO",       "Информация об издателе" }
              ,{ "CREATEPUBLISHEROBJECT",     "Создание объекта 'Издатель'" }

              ,{ "PUBLISHERMNEMONIC",     "r"        }    // mnemonic

              ,{ "SERVER_FILTER_HINT",              "Данные из следующих классов и атрибутов будут тиражированы в фильтрованные реплики на этом сервере.\nДобавьте в список все классы и атрибуты, которые будут храниться в фильтрованных репликах на этом сервере.\n" }

              ,{ "SUBSCRIBER",                   "Подписчик"         }
              ,{ "SUBSCRIBERD",                   "Подписчик"         }

              ,{ "SUBSCRIBER_FILETER_HINT",         "Драйвер ''{0}'' будет оповещен, когда будут изменены данные в NDS для следующих классов и атрибутов.\nДобавьте в список все классы и атрибуты, с которыми работает этот драйвер.\n" }

              ,{ "CREATESUBSCRIBEROBJECT",    "Создание объекта 'Подписчик'" }

              ,{ "SUBSCRIBERMNEMONIC",    "r"        }    // mnemonic
              ,{ "SUBSCRIBERINFO",        "Информация о подписчике" }
              ,{ "TEMPLATESNAPIN",        "Подключаемый модуль шаблонов" }
              ,{ "TEMPLATEDESCRIBE",      "Данный подключаемый модуль содержит информацию Ambassador для объекта 'Шаблон'" }
              ,{ "CREATOR_SNAP_DESC",        "Описание подключаемого модуля создателя холостого процесса" }
              ,{ "CREATOR_SNAP_NAME",        "Подключаемый модуль создателя холостого процесса" }
              ,{ "PUBSUB_CREATOR_ERROR_MESSAGE", "Данный контейнер уже содержит объект ''{0}''. Нельзя создать дополнительные объекты этого типа." }
              ,{ "PUBSUB_CREATOR_ERROR_TITLE", "Создание {0} отклонено" }
              ,{ "PUBSUB_CREATOR_SNAP_DESC", "Проверка правильности создания объектов ''{0}'' и ''{1}''." }
              ,{ "PUBSUB_CREATOR_SNAP_NAME", "Подключаемый модуль создателя {0}/{1}" }
              ,{ "D_CREATOR_QUESTION",       "Example Software рекомендует для нового созданного драйвера сделать следующее:\n    - Определить 'Эквиваленты по правам' для данного драйвера.\n    - Идентифицировать все объекты, представляющие 'административные функции', и исключить их из тиражирования.\n\nХотите выполнить это сейчас?" }
              ,{ "D_CREATOR_DO_SECURITY",    "Возможно, Вам потребуется определить некоторые эквивалентности по правам для ранее сконфигурированного драйвера, чтобы он стал полнофункциональным. Хотите определить их сейчас?" }
              ,{ "D_CREATOR_DRIVER_LABEL",   "&Предварительно сконфигурированные драйверы:" }
              ,{ "D_CREATOR_ERROR_CAPTION",  "Создатель ''{0}'' - Ошибка" }
              ,{ "D_CREATOR_IMPORT_ERROR",   "Файл ''{0}'' сконфигурированного ранее драйвера послужил причиной исключения. Возможно, драйвер сконфигурирован не полностью." }
              ,{ "D_CREATOR_IMPORTING",      "Импорт предварительно сконфигурированного драйвера..." }
              ,{ "D_CREATOR_QUESTION_CAPTION", "Создатель ''{0}'' - Вопрос" }
              ,{ "D_CREATOR_RPS",            new Dimension( 150,20) }
              ,{ "D_CREATOR_NO_SERVER",      "Нет серверов, ассоциированных с набором драйверов. Вся информация о сервере в предварительно сконфигурированном драйвере будет потеряна. Вы все равно хотите выполнить импорт предварительно сконфигурированного драйвера?" }
              ,{ "D_CREATOR_NONE",           "Нет предварительной конфигурации" }
              ,{ "D_CREATOR_SERVER_LABEL",   "&Серверы:" }
              ,{ "D_CREATOR_XML_ERROR",      "Ранее сконфигурированный драйвер ''{0}'' не содержит допустимого XML." }
              ,{ "DSET_CREATOR",             "Подключаемый модуль создателя ''{0}''" }
              ,{ "DSET_CREATOR_CREATING_PARTITION", "''{0}'' - cоздание раздела" }
              ,{ "DSET_CREATOR_NO_PARTITION_WARNING", "Example Software рекомендует создать раздел для объектов ''{0}''. Дополнительную информацию см. в документации." }
              ,{ "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG", "Невозможно выполнить операцию. Нет прав супервизора на родительский раздел." }
              ,{ "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG_LABEL", "Нет прав супервизора" }
              ,{ "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG", "Невозможно выполнить операцию. Не все серверы в списке реплики загружены." }
              ,{ "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG_LABEL", "Не все серверы загружены." }
              ,{ "DSET_CREATOR_PARTITION",   "&Создать раздел для данного ''{0}''" }
              ,{ "DRIVER_MENU_SNAP_DESC",    "Добавление элемента в меню 'Файл' для объекта {0}." }
              ,{ "DRIVER_MENU_SNAP_EXPORT",  "Экспорт..." }
              ,{ "DRIVER_MENU_SNAP_NAME",    "{0} Подключаемый модуль меню" }
              ,{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION", "Выберите сервер, с которого будет выполняться экспорт" }
              ,{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_HINT", "Специфическая информация сервера включена в экспортируемую информацию. Пожалуйста, выберите сервер, на котором будет основан экспорт." }
              ,{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_LABEL", "Д&оступные серверы для данного драйвера:" }
              ,{ "DRIVER_POPUP_MENU_SNAP_CONFIRM_OVERWRITE_QUESTION", "Файл с именем ''{0}'' уже существует. Перезаписать его?" }
              ,{ "DRIVER_POPUP_MENU_SNAP_DESC", "Добавление элемента в контекстное меню объекта {0}." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT", "Экспорт..." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_BUTTON", "&Конфигурация экспорта" }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_BUILD_XML", "Невозможно создать поток XML экспорта для ''{0}''." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE", "Невозможно открыть поток экспорта XML для ''{0}''." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_WRITE_FILE", "Невозможно записать поток экспорта XML для ''{0}''." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_DLG", "Конфигурация драйвера - экспорт" }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_ERROR", "Конфигурация драйвера - ошибка экспорта" }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_IN_PROGRESS", "Экспорт конфигурации драйвера..." }
              ,{ "DRIVER_POPUP_MENU_SNAP_EXPORT_LABEL", "У&кажите имя файла экспорта:" }
              ,{ "DRIVER_POPUP_MENU_SNAP_NAME", "{0} Подключаемый модуль всплывающего меню" }

              ,{ "ADD",                    "Д&обавить" } // mnemonic
              ,{ "ADD_ASSOCIATION",        "Добавление ассоциации" }
              ,{ "ADD_ASSOC_BTN",          "Д&обавить..." } // mnemonic
              ,{ "ADD_VR",                   "Добавление виртуальной реплики" }

              ,{ "ADDRESS",               "Адрес"}

              ,{ "ALLATTRIBUTES",            "< Все атрибуты >" }
              ,{ "ALLCLASSES",               "< Для всех классов фильтра >" }
              ,{ "ANENTRYFOR",                  "Элемент для  " }
              ,{ "APP_CONFIG",                  "Конфиг. прилож." }
              ,{ "ASSISTANT",                   "&Заместитель:" }
              ,{ "ASSISTANT2",                  "Замес&титель:" }
              ,{ "ASSOCIATE",                   "Ассоциировать" }
              ,{ "ASSOCIATEDESCRIBE",           "Ассоциация нескольких пользователей с VR-драйвером" }
              ,{ "ASSOCIATES",                  "Ассоциация" }
              ,{ "ASSOCIATIONS",                "Ассоциации" }
              ,{ "ASSOC_IDS",                      "ИД ассоциированного объекта"        }
              ,{ "ATTRIBUTES",            "Атрибуты"}
              ,{ "AUTO_START",            "Автозапуск"}

              ,{ "CANCEL",                     "Отмена" }
              ,{ "CANT_UNCHECK_MANDATORY", "Данный атрибут является обязательным и не может быть снят." }
              ,{ "CHANGE2VR",                   "Замена на VR" }
              ,{ "CHART",                       "C" }
              ,{ "CHILDREN",                  "Д&очерние:  " }
              ,{ "CITY",                   "&Город:  " }// mnemonic
              ,{ "CITY2",                   "&Город:  " }// mnemonic
              ,{ "CLASSES",               "Классы"}
              ,{ "CLEAR",                   "&Очистить" } // mnemonic
              ,{ "CLOSE",                      "&Закрыть" } // mnemonic
              ,{ "COMMA",                                   "," }
              ,{ "COMPANY",                   "&Компания:" } // mnemonic
              ,{ "CONFIG",                  "Конфигурация" }
              ,{ "CONFIGURE",                   "&Конфигурация..." } // mnemonic
              ,{ "COULDNOTBECREATED",           "невозможно создать." }
              ,{ "COUNTRY",               "&Страна:  "}// mnemonic
              ,{ "COUNTRY2",               "&Страна:  "}// mnemonic
              ,{ "CREATEANOTHERVRDRIVER",       "Создание другого драйвера интеграции" }
              ,{ "CREATEANOTHERPUBLISHER",      "Создание другого издателя" }
              ,{ "CREATEANOTHERSUBSCRIBER",     "Создание другого подписчика" }
              ,{ "CREATEDENIED",                "Невозможно создать объект. Вы должны иметь права добавления для создания объекта." }
              ,{ "CREATE",                         "Создать"        }
              ,{ "CREATEVRDRIVER",                 "Создание драйвера интеграции"  }
              ,{ "CREATEPUBLISHER",             "Создание издателя" }
              ,{ "CREATESUBSCRIBER",            "Создание подписчика" }
              ,{ "CREATEVETOED",                "Создание объекта было запрещено." }
              ,{ "DATANOTSAVED",                "Данные не были сохранены." }
              ,{ "DCFGPARM",                    " Нет параметров конфигурации драйвера  " }
              ,{ "DEFINEADDLPROPERTIES",        "Задать дополнительные свойства" }
              ,{ "DELETE",                      "Удалить" }
              ,{ "DEPARTMENT",                  "&Отдел:     " }// mnemonic
              ,{ "DIRECTREPORTS",                  "&Прямые отчеты:"}// mnemonic
              ,{ "DIRXML",                         "DirXML" }
              ,{ "DISABLED",                       "Выключено" }

              ,{ "DISABLED_CHECKBOX",                       "&Запретить ассоциацию." }

              ,{ "DLL",                     "Библиотека динамической компоновки (DLL):  " }
              ,{ "DN",                             "Объект 'Драйвер интеграции':"     }
              ,{ "DRIVER",                         "Драйвер"        }
              ,{ "DRIVER_C_SP",                    "Драйвер:  " }
              ,{ "DRIVER_DISABLED",                "Этот драйвер отключен и не может быть запущен! " }
              ,{ "DRIVER_NOT_RUNNING",             "Чтобы остановить драйвер, сначала запустите его! " }
              ,{ "DRIVER_NOT_STOPPED",             "Чтобы запустить драйвер, сначала остановите его! " }
              ,{ "DRIVER_OBJECT",                  "Объект 'Драйвер'" }
              ,{ "DRIVER_OPTIONS",                "Опции драйверов" } 
              ,{ "DRIVER_OPTIONS_DESC",           "Описание опций драйвера" } 
              ,{ "DRIVER_OPTIONS_SNAPIN",         "Подключаемый модуль опций драйвера" } 
              ,{ "DRIVER_SET_C",                   "&Набор драйверов" }       // mnemonic
              ,{ "DRIVER_SET_SERVER_LIST_HINT",    "Ниже перечислены серверы, на которых будет запущен этот набор драйверов:" }
              ,{ "DRIVER_SET_SERVER_SNAPIN_MENU_NAME", "Сервер" }
              ,{ "DRIVER_SET_SERVER_SNAPIN_NAME",  "Набор драйверов, имя подключаемого модуля сервера" }
              ,{ "DRIVER_SET_SERVER_SNAPIN_DESC",  "Набор драйверов, описание подключаемого модуля сервера" }
              ,{ "DRIVER_SET_DRIVERS_SNAPIN_MENU_NAME", "Драйверы" }
              ,{ "DRIVER_SET_DRIVERS_SNAPIN_NAME", "Набор драйверов, имя подключаемого модуля драйверов" }
              ,{ "DRIVER_SET_DRIVERS_SNAPIN_DESC", "Набор драйверов, описание подключаемого модуля драйверов" }
              ,{ "DRIVER_SETTINGS",              "Настройки драйвера"        } 
              ,{ "DRIVER_SHIM_MOD_DESC",          "Описание модуля сопряжения драйвера" }
              ,{ "DRIVER_SHIM_PWD_GROUPBOX_TITLE",      " Пароль приложения  "}
              ,{ "DRIVER_WONT_STOP",               "Невозможно остановить драйвер." }
              
              ,{ "EDIT",                           "&Изменение фильтра" } // mnemonic
              ,{ "EDIT_ASSOC_BTN",                "&Изменить..." } // mnemonic
              ,{ "EMAIL",               "&Адрес электронной почты: "}// mnemonic
              ,{ "EMPLOYEEID",               "&ИД служащего:  "}// mnemonic
              ,{ "ENABLE_LOCAL_LOGIN", "Р&азрешить локальную регистрацию"}// mnemonic
              ,{ "ERROR",                 "ОШИБКА:" }
              ,{ "FAMILY",                  "Семейство" }
              ,{ "FAX",                "&Факс:" }// mnemonic
              ,{ "FIRST",                "&Имя:" }// mnemonic
              ,{ "FILE",                    "&Файл" } // mnemonic
              ,{ "FULL",                           "&Полностью" } // mnemonic

              ,{ "HELP",                           "&Справка" } // mnemonic
              ,{ "HOMEADDRESS",             "Домашний адрес" } 
              ,{ "HOMENUMBERS",               "Домашние номера" } 

              ,{ "IDENTIFICATION",         "Идентификация" } 
              ,{ "INFORMATION",         "Информация"}
              ,{ "INITIALS",               "&Инициалы:" }   // mnemonic
              ,{ "INVALIDVOLUME",               "Неверный том."}
              ,{ "INVALIDVOLUMEEMPTY",          "Это неверный том, так как он пуст."}
              ,{ "JAVA_CLASS",              "Класс Java:  " } 
              ,{ "JOBTITLE",               "Д&олжность:"}   // mnemonic
              ,{ "KILOBYTES",           "Килобайт"}
              ,{ "LAST",                "&Фамилия:" }// mnemonic
              ,{ "LOCATION",               "Р&асположение:"}// mnemonic
              ,{ "MANAGER",               "&Менеджер"}// mnemonic
              ,{ "MANUAL",                         "Вручную"}

              ,{ "MAILSTOP",            "&Почтовый ящик:" }// mnemonic

              ,{ "METADATA",              "Профиль пользователя"}
              ,{ "MOBILE",                "&Мобильный:" }// mnemonic
              ,{ "MIGRATE",                    "Миграция" }
              ,{ "MN_MIGRATE",                 "&Мигрировать" }// mnemonic

              ,{ "NAMES",                "Имена"}
              ,{ "NEWVRDRIVER",                    "Новый драйвер интеграции"  }
              ,{ "NEWPUBLISHER",                "Новый издатель"  }
              ,{ "NEWSUBSCRIBER",                  "Новый подписчик" }
              ,{ "NO_HOMEINFO",               "Дополнительный класс ''{0}'' не доступен.  Поля 'Информация' для атрибутов данного класса будут скрыты." }
              ,{ "NOTITLEGIVEN",                "Нет названия"}
              ,{ "NONE",                  "Нет"}
              ,{ "OBJECTEXISTS",                "Объект с таким именем уже существует. Укажите, пожалуйста, другое имя."  }
              ,{ "OBJID",                          "&ИД ассоциированного объекта:"    }
              ,{ "OK",                             "&ОК" } // mnemonic
              ,{ "ORGANIZATION",                "Организация" }
              ,{ "ORGCHARTTITLE",               "Организационная схема" }
              ,{ "PAGER",                  "&Пейджер:        "}// mnemonic
              ,{ "PARAMETERS",                  "Параметры" }
              ,{ "PENDING",                        "Отложено" }
              ,{ "PERSONALID",       "&Личный ИД:"}// mnemonic
              ,{ "PHONE",                  "&Телефон:"}// mnemonic
              ,{ "PHONENUMBERS",                  "Номера телефонов" }
              ,{ "PREFERRED",            "&Основной" }// mnemonic
              ,{ "PREFIX",            "&Префикс:" }// mnemonic
              ,{ "PRINT",                        "&Печать" } // mnemonic
              ,{ "PROCESSED",                " Обработано"}
              ,{ "PUBNAME",                "Имя издателя:"}
              ,{ "PUBSETTINGS",                " Параметры издателя"}
              ,{ "READING_CLASS_INFO",            "Чтение информации о классе и атрибутах..."}
              ,{ "REMOVE",                         "У&далить"}// mnemonic
              ,{ "REPLICAREMOVE",                  "Удаление реплики" }
              ,{ "REPLICACHANGE",                  "&Изменение типа реплики" }// mnemonic

              ,{ "REPLICA_MANAGER",                  "Менеджер реплик" }
               ,{ "REPLICA_MANAGER_HINT", "  Выбор разделов, которые будут содержать реплику на данном сервере." }
               ,{ "REPLICAS_ON_SERVER", "  Реплики на данном сервере:" }

              ,{ "REPREM_RUSURE",           "Реплика для раздела ''{0}''\nбудет удалена с данного сервера при выходе из данного диалогового окна.\n\nУдалить реплику?" }
              ,{ "REPREM_SELF_PLUS_DESCENDANTS_RUSURE",           "Реплики для раздела ''{0}''\nи все его подразделы будут удалены с данного сервера при выходе из диалогового окна.\n\nУдалить реплики?" }
              ,{ "REPREM_DESCENDANTS_RUSURE",           "Все реплики для разделов ниже ''{0}''\nбудут удалены с данного сервера при выходе из диалогового окна.\n\nУдалить реплики?" }
              ,{ "REPCHANGE_RUSURE",        "Тип текущей реплики будет\nизменен на виртуальную реплику.\n\nВы уверены, что хотите сделать это?" }
              ,{ "RESYNC",                         "Р&есинхронизация"}
              ,{ "RETRIEVE",                  "&Чтение текущих исключений" } // mnemonic
              ,{ "RETRIEVE_HINT",             "Внимание! В большом дереве получение списка текущих исключенных пользователей может занять длительное время." }
              ,{ "RUNNING",                        "Запущен"}
              ,{ "SCHEMAINFO",                  "Информация о Схеме"}
              ,{ "SELECTFILTER",                   " Выбор фильтра" }
              ,{ "SELECT_REPLICA_TYPE",               "Выбор типа реплики"  }
              ,{ "SET_STARTUP_OPTION",            "Установка опций запуска" } 
              ,{ "SHIM_MODULE",                   "Модуль сопряжения" } 
              ,{ "SHOW_ALL_ATTRIBS",              "&Показывать все атрибуты всех классов." }
              ,{ "SHOWCHART",                     "&Показать схему"} // mnemonic
              ,{ "SHUTDOWN_PENDING",            "Завершения работы отложено"}
              ,{ "SP",                    "  " }
              ,{ "SPATTRIBUTES",            "Атрибуты"}
              ,{ "SPOUSE",                  "С&упруг(а): "}// mnemonic
              ,{ "SUBNAME",               "Имя подписчика:" }
              ,{ "SUBSETTINGS",               " Параметры подписчика"}
              ,{ "START",                         "&Начало" } // mnemonic
              ,{ "STARTING",                    "Запуск"}
              ,{ "STARTUP",                        "Запуск"}
              ,{ "MN_STARTUP",                     "&Запустить"}
              ,{ "STATE",                         "Состояние"}
              ,{ "STATEPROV",                      "&Область:"}// mnemonic
              ,{ "STATUS",                         "Статус"}
              ,{ "STOP",                           "&Окончание"}// mnemonic
              ,{ "STOPPED",                        "Остановлен"}
              ,{ "STREET",               "У&лица:  "}// mnemonic
              ,{ "STYLESHEETC",               "Таблица стилей:"}
              ,{ "STYLESHEETDESCRIBE",        "Страница 'Таблица стилей' для объектов 'Драйвер VR'."}
              ,{ "STYLESHEET",                    "Таблица стилей"}
              ,{ "EDITXML",           "Редактирование XML"} 
              ,{ "XMLEDITOR",                    "Редактор XML:"}

              ,{ "SUFFIX",               "&Суффикс:"}// mnemonic
              ,{ "VRDNAME",               "Имя драйвера интеграции:"}
              ,{ "ZIP",                "&Почтовый индекс:"}// mnemonic
              ,{ "ERR_CANT_CHANGE_RULE_TYPE",  "Нельзя изменять один тип правила на другой."}
              ,{ "SOMEDATANOTSAVED",            "Возможно, некоторые данные не были правильно сохранены."}

              ,{ "VRDSCOPE",                "Объект 'Драйвер интеграции' может быть создан только в контейнерах 'Организация' или 'Подразделение'."}
              ,{ "PUBSCOPE",                "Объект 'Издатель' может быть создан только в контейнерах 'Драйвер интеграции'."}
              ,{ "SUBSCOPE",                "Объект 'Подписчик' может быть создан только в контейнерах 'Драйвер интеграции'."}
              ,{ "READASSOCLIST",           "Ошибка при чтении списка ассоциаций.\nВозможно, список ассоциаций содержит поврежденные или неполные данные."}
              ,{ "SHORTREADASSOCLIST",        "Ошибка при чтении списка ассоциаций."}
              ,{ "ERROR_READING_XML",       "Невозможно прочитать XML для объекта, ''{0}''."}
              ,{ "ERROR_SAVING_XML",       "Невозможно сохранить XML для объекта, ''{0}''."}
              ,{ "ASSISTANT_NOT_FOUND",        "Помощник ''{0}'' не существует."}
              ,{ "ASSISTANT_IS_CURRENT_USER",  "''{0}'' не может быть собственным помощником."}
              ,{ "MANAGER_NOT_FOUND",        "Менеджер ''{0}'' не существует."}
              ,{ "MANAGER_IS_CURRENT_USER",  "''{0}'' не может быть собственным менеджером."}
              ,{ "MANAGER_IS_A_DIRECT_REPORT",  "''{0}'' не может быть и менеджером, и прямым отчетом."}
              ,{ "DIRECT_REPORT_NOT_FOUND",    "Прямой отчет ''{0}'' не существует."}
              ,{ "DIRECT_REPORT_IS_CURRENT_USER",  "''{0}'' не может быть прямым отчетом для себя."}
              ,{ "DIRECT_REPORT_IS_MM",  "''{0}'' не может быть и менеджером верхнего уровня, и прямым отчетом ''{1}''."}
              ,{ "ADD_FAILED",                            "ADD_FAILED"      }
              ,{ "INVALID_ENTRY_ERROR",                   "INVALID_ENTRY_ERROR"        }
              ,{ "INVALID_CON_FOR_USER",                   "INVALID_CON_FOR_USER"        }
              ,{ "SELF_EXISTS",                  "SELF_EXISTS"          }
              ,{ "CAN_ONLY_ADD_SELF",                  "CAN_ONLY_ADD_SELF"     }
              ,{ "SOME_NOT_ADDED",                  "SOME_NOT_ADDED"     }
              ,{ "SNAPIN_RIGHTS",                  "SNAPIN_RIGHTS"     }
              ,{ "CAN_ONLY_DELETE_SELF",                  "CAN_ONLY_DELETE_SELF"     }
              ,{ "RELATIONS_NOT_CORRECT",         "RELATIONS_NOT_CORRECT"         }
              ,{ "OPERATION_VETOED",                 "OPERATION_VETOED"            }

              ,{ "CREATING_REPLICA",                 "Создание реплики {0} ..."            }
              ,{ "DELETING_REPLICA",                 "Удаление реплики {0} ..."            }
              ,{ "CHANGING_REPLCA_TYPE",             "Изменение типа реплики для реплики {0} ..."            }
              ,{ "REPLICA_CURRENT_STATE",             "Текущее состояние реплики: {0}"            }
              ,{ "CREATING_REPLICA_TITLE",      "Создание реплики" }
              ,{ "CREATE_REPLICA_CLOSE_HINT",         "Закрытие этого окна не повлияет на запрос создания реплики."  } 
              ,{ "REPLICA_TYPE_GB_TITLE",          "Типы реплик"  }
              ,{ "REPLICA_CHANGE_TYPE_HINT",          "Выберите новый тип реплики."  }
              ,{ "REPLICA_TYPE_HINT",          "Выберите тип реплики, которую Вы хотите создать."  }
              ,{ "REPLICA_TYPE_MASTER",         "&Главная"  } // mnemonic
              ,{ "REPLICA_TYPE_RW",         "&чтение/запись"  } // mnemonic
              ,{ "REPLICA_TYPE_READ_ONLY",         "&Только чтение"  } // mnemonic
              ,{ "REPLICA_TYPE_VIRTUAL_RW",         "&Отфильтрованная для чтения/записи"  } // mnemonic
              ,{ "REPLICA_TYPE_VIRTUAL_READ_ONLY",         "&Отфильтрованная только для чтения"  } // mnemonic
                
              ,{ "ADD_SERVER_BTN",             "Д&обавить..." } // mnemonic
              ,{ "REMOVE_SERVER_BTN",             "У&далить" } // mnemonic
              ,{ "ERROR_SAVING_SERVER_LIST",    "Ошибка сохранения списка серверов."}
              ,{ "ADD_BTN",             "Д&обавить..." } // mnemonic
              ,{ "DELETE_BTN",             "У&далить" } // mnemonic
              ,{ "EXPORT_BTN",             "Э&кспорт..." } // mnemonic

              ,{ "START_BTN",             "&Начало" } // mnemonic
              ,{ "STOP_BTN",              "&Окончание" } // mnemonic
              ,{ "PROPERTIES_BTN",        "&Свойства..." } // mnemonic
              ,{ "MIGRATE_FROM_NDS_BTN",  "&Миграция из NDS..." } // mnemonic
              ,{ "MIGRATE_FROM_APP_BTN",  "&Миграция в NDS..." } // mnemonic
              ,{ "GET_STATE_BTN",  "&Получить текущее состояние" } // mnemonic
              ,{ "LIST_OF_DRIVERS_LABEL", "Ниже приведен список драйверов для набора драйверов ''{0}''." }
              ,{ "DRIVER_STATE_UNKNOWN",  "Неизвестно" } // unknown state
              ,{ "DELETE_DRIVER_TITLE",  "Удаление драйвера" } // title for delete warning
              ,{ "DELETE_DRIVER_RUSURE",   "Вы хотите удалить драйвер (''{0}'') и все объекты, которые он содержит?" }
              ,{ "PICK_A_SERVER",                "Выбор сервера:  " }
              ,{ "START_DRIVER_WAIT_MSG",          "Запуск драйвера ''{0}''..."}
              ,{ "ERROR_MSG_UNABLE_TO_START_DRIVER",  "Невозможно запустить драйвер." }
              ,{ "STOPPING_DRIVER_WAIT_MSG",       "Остановка драйвера ''{0}''..."}
              ,{ "RESYNC_DRIVER_WAIT_MSG",          "Идет ресинхронизация ..."}
              ,{ "STARTING_DRIVER_DLG_TITLE",      "Запуск драйвера"}
              ,{ "STARTING_DRIVER_DLG_HINT",       "Закрытие этого диалогового окна не повлияет на запрос запуска драйвера."}
              ,{ "STARTING_PUB_ERR",                  "Для запуска драйвера необходимо, чтобы он содержал 1 (и только 1) объект 'Издатель'. Данный драйвер содержит объектов 'Издатель': {0}." }
              ,{ "STARTING_PUB_SUB_ERR",                  "Для запуска драйвера необходимо, чтобы он содержал 1 (и только 1) объект 'Подписчик' и 1 (и только 1) объект 'Издатель'. Данный драйвер содержит объектов 'Издатель': {0}, объектов 'Подписчик': {1}." }
              ,{ "STARTING_SUB_ERR",                  "Для запуска драйвера необходимо, чтобы он содержал 1 (и только 1) объект 'Подписчик'. Данный драйвер содержит объектов 'Подписчик': {0}." }
              ,{ "DRIVER_CONFIG_SNAPIN_MENU_NAME",       "Конфигурация драйвера" }
              ,{ "DRIVER_CONFIG_SNAPIN_NAME",            "Имя подключаемого модуля конфигурации драйвера" }
              ,{ "DRIVER_CONFIG_SNAPIN_DESC",            "Описание подключаемого модуля конфигурации драйвера" }
              ,{ "DRIVER_AUTHENTICATION",             " Аутентификация  " }
              ,{ "JAVA",             "&Java" }
              ,{ "NATIVE",           "Р&одной" }
              ,{ "MN_AUTO_START",           "&Автозапуск" }
              ,{ "MN_DISABLED",                  "&Выключено" }
              ,{ "MN_MANUAL",                 "&Вручную" }
              ,{ "CACHE_OVERFLOW",             "Переполнение кэша" }
              ,{ "DRIVER_SHIM_MODULE",         " Модуль драйвера " }
              ,{ "AUTH_ID",                 "&ИД аутентификации:  " }
              ,{ "AUTH_CONTEXT",            "&Контекст аутентификации:  " }
              ,{ "AUTH_PASSWORD",           "&Пароль аутентификации:  " }
              ,{ "DRIVER_CACHE_LIMIT",         "&Ограничение кэша драйвера (килобайты):  " }
              ,{ "STARTUP_OPTION",                  " Опции запуска  " }
              ,{ "DRIVER_CONFIG_PANEL_HINT",        "&Выберите тип свойства для изменения." }
              ,{ "DRIVER_PARAMETERS",            " Параметры драйвера  " }
              ,{ "DRIVER_PARAMETERS_XML",            " Параметры драйвера XML  " }
              ,{ "WARNING_TITLE",            "Предупреждение" }
              ,{ "MISSING_SECURITY_ATTRIB",               "Вы не указали для данного драйвера привилегии защиты." }
              ,{ "CACHE_OVERFLOW_HINT",               "Данный драйвер находится в состоянии переполнения кэша. Вы должны сбросить состояние переполнения кэша путем запуска данного драйвера до того, как Вы сможете изменить опции запуска драйвера." }
              ,{ "SELECT_A_SERVER",               "Выберите сервер с информацией о драйвере, которую Вы хотите изменить." }
              ,{ "DRIVER_PASSWORD",               " Пароль объекта драйвера  " }
              ,{ "REMOVE_PASSWORD",               "У&далить существующий пароль" } // mnemonic
              ,{ "ENTER_PWD",               "&Введите новый пароль:" } // mnemonic
              ,{ "REENTER_PWD",               "&Повторный ввод пароля:" } // mnemonic
              ,{ "PASSWORDS_DONT_MATCH",               "Введенные пароли не совпадают." } 
              ,{ "ERROR_SAVING_PWD",               "Невозможно установить пароль для объекта драйвера." } 
              ,{ "NO_DRIVER_MODULE",               "Вы не ввели модуль драйвера." }
              ,{ "CHOOSE_SERVER_RPS", new Dimension( 150,20) } //preferred pane size
              ,{ "MIGRATE_FROM_NDS_HINT",             "Данные следующего списка объектов будут мигрированы из NDS в ''{0}''."  } 
              ,{ "MIGRATE_ADD_BTN",                   "Д&обавить..."  }   // mnemonic
              ,{ "MIGRATE_FROM_NDS_DLG_TITLE",        " Миграция данных из NDS "  } 
              ,{ "MIGRATE_REMOVE_BTN",                "У&далить"  }   // mnemonic
              ,{ "ERROR_UPDATING_ASSOC_ATTRIB",       "Ошибка при сохранении атрибута ''{0}'' объекта ''{1}''."  }
              ,{ "MIGRATING_FROM_NDS_MSG",            "Миграция данных из NDS в ''{0}'' ..."  }
              ,{ "MIGRATE_ERR_NO_SUBSCRIBER",         "Миграция объектов невозможна, поскольку драйвер ''{0}'' не имеет объекта 'Подписчик'."  }
              ,{ "MIGRATE_ERR_NO_SUBSCRIBER_FILTER",  "Миграция объектов невозможна, поскольку фильтр не установлен на объекте 'Подписчик' ''{0}''."  }
              ,{ "MIGRATE_INTO_NDS_HINT",             "Из ''{0}'' в NDS будут мигрированы объекты, соответствующие следующим критериям. Объекты будут мигрированы в порядке перечисленных ниже классов."  }
              ,{ "MIGRATE_INTO_NDS_DLG_TITLE",        " Миграция данных в NDS "  } 
              ,{ "MIGRATE_BTN",                       "&Мигрировать"  }   // mnemonic
              ,{ "MIGRATE_EDIT_BTN",                  "Р&едактировать список..."  }   // mnemonic
              ,{ "MIGRATE_MOVE_UP_BTN",               "&Переместить класс вверх"  }   // mnemonic
              ,{ "MIGRATE_MOVE_DN_BTN",               "&Переместить класс вниз"  }   // mnemonic
              ,{ "MIGRATE_EDIT_CLASS_BTN",            "Р&едактировать класс..."  }   // mnemonic
              ,{ "MIGRATE_EDIT_ATTR_BTN",             "Р&едактировать атрибут..."  }   // mnemonic
              ,{ "MIGRATE_ATTR_HINT",             "Отметьте атрибуты класса ''{0}'', которые следует использовать для определения объектов миграции."  }   
              ,{ "MIGRATE_CLASS_HINT",             "Отметьте классы объектов, миграцию которых Вы хотите выполнить."  }   
              ,{ "MIGRATE_INTO_NDS_ATTR_LABEL",           " {0} Атрибуты"  } 
              ,{ "MIGRATE_EDIT_ATTR_DLG_TITLE",           " Значение атрибута "  } 
              ,{ "MIGRATE_EDIT_ATTR_DLG_HINT",     "Введите значение атрибута '{0}:{1}''.  Значение будет использоваться при определении объектов для миграции в NDS."  } 
              ,{ "MIGRATE_EDIT_CLASS_DLG_TITLE",           " Критерий поиска класса "  } 
              ,{ "MIGRATE_EDIT_CLASS_DLG_HINT",           "Миграция объектов класса ''{0}'' начнется в следующем местоположении."  } 
              ,{ "MIGRATE_EDIT_CLASS_SCOPE_GB_TITLE",           " Область действия миграции  "  } 
              ,{ "MIGRATE_SCOPE_ALL",           "&Все дочерние"  }     // mnemonic
              ,{ "MIGRATE_SCOPE_KIDS_ONLY",           "&Только дочерние" }  // mnemonic
              ,{ "MIGRATE_EDIT_ATTR_DLG_WARNING_MSG",  "Вы должны ввести значение для атрибута ''{0}''."  }
              ,{ "DSUTIL_CHANGING_REPLICA_TYPE",      "Изменение типа реплики"  }
              ,{ "DSUTIL_CREATING_REPLICA",           "Создание реплики"  }
              ,{ "DSUTIL_DEL_SNAPIN_ERROR_PATTERN", "Невозможно удалить объект ''{0}''."  }
              ,{ "DSUTIL_DEL_NSOBJ_VETOED",           "Удаление объекта было запрещено."  }
              ,{ "DSUTIL_READXMLDATA",           "Произошла ошибка во время чтения данных XML.\nДанные XML могут быть поврежденными или содержать неполную информацию."  }
              ,{ "DSUTIL_SHORTREADXMLDATA",      "Произошла ошибка во время чтения данных XML."  }
              ,{ "DSUTIL_TITLE",           "Подключаемые модули администрирования DirXML"  }
              ,{ "XMLUTIL_NO_DESC",           "Нет доступного описания."  }
              ,{ "MAKE_RW_REPLICA1",             "Для операций DirXML реплика раздела для ''{0}'' с именем ''{1}'' на ''{2}'' с именем ''{3}'' должна быть полной репликой для чтения/записи. Вы хотите сейчас преобразовать ее в полную реплику для чтения/записи?"  } 
              ,{ "MAKE_RW_REPLICA2",             "Для операций DirXML реплика раздела с именем ''{0}'' для ''{1}'' с именем ''{2}'' на ''{3}'' с именем ''{4}'' должна быть полной репликой для чтения/записи. Вы хотите сейчас преобразовать ее в полную реплику для чтения/записи?"  } 
              ,{ "REPLICA_TITLE",                      "Подключаемые модули администрирования DirXML" }
              ,{ "EXCLUDED_QUERY_DIALOG_TITLE", "Чтение исключенных пользователей"   }
	      ,{ "EXCLUDED_USERS_ANALYZE_MSG",  "Часть 2 из 2: анализируются исключенные пользователи (этот процесс можно отменить)..." }
	      ,{ "EXCLUDED_USERS_SNAPIN_MENU_NAME", "Исключенные пользователи"    }
	      ,{ "EXCLUDED_USERS_SNAPIN_NAME",  "Драйвер: имя подключаемого модуля исключенных пользователей"  }
	      ,{ "EXCLUDED_USERS_SNAPIN_DESC",  "Драйвер: описание подключаемого модуля исключенных пользователей" }
	      ,{ "EXCLUDED_USERS_HINT",         "Данные для исключенных пользователей не будут тиражированы для приложения, представленного ''{0}''."  }
              ,{ "EXCLUDED_USER_SUGGESTION",    "Example Software настоятельно рекомендует добавить к этому списку все объекты, представляющие 'административную функцию', например, объект 'Admin'."  }
              ,{ "EXCLUDED_USERS_SEARCH_MSG",    "Часть 1 из 2: выполняется поиск исключенных пользователей (этот процесс может быть отменен)..."  }
              ,{ "EXCLUDED_USERS_SAVING_MSG",    "Сохранение изменений ..."  }

              ,{ "VRDIMAGE",                       "VRDriver.gif"    }
              ,{ "PUBIMAGE",                    "Publisher.gif"   }
              ,{ "SUBIMAGE",                    "Subscriber.gif"  }
              ,{ "PARTITION",                    "partition.gif"  }

              ,{ "Snapin-Collection-Name",        "Подключаемые модули администрирования DirXML" }  
              ,{ "Snapin-Collection-Description", "Подключаемые модули для администрирования и управления DirXML" }
              ,{ "Snapin-Collection-Copyright",   "Авторские права (c) 1999, 2000 Example Software. Все права защищены." }
              ,{ "Snapin-Collection-Vendor-Name",    "Example Software" }
              ,{ "Snapin-Collection-Vendor-Address", "100 Example Street, Sampletown, ST  00000" }
              ,{ "Snapin-Collection-Vendor-Support-URL",   "www.software.example/products/NDS" }
              ,{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" }

              ,{ "REMOVE_CLASS",  "У&даление класса"  }

    };

}
