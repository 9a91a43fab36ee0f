-- build: mkdir -p src/main/assets/databases && rm -f src/main/assets/databases/content && sqlite3 src/main/assets/databases/content < src/main/sql/content.sql
CREATE TABLE IF NOT EXISTS `pages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `title` TEXT, `title_ru` TEXT, `description` TEXT, `description_ru` TEXT, `link` TEXT, `search_tags` TEXT);
CREATE TABLE IF NOT EXISTS `examples` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `topic` TEXT, `code_index` INTEGER NOT NULL, `code` TEXT);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, "774190b83170c24a9b39cf18934b3d5b");
CREATE TABLE IF NOT EXISTS search_index (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, pagelink TEXT);
CREATE TABLE IF NOT EXISTS search_index_ru (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, pagelink TEXT);
BEGIN;
INSERT INTO pages (category, title, title_ru, description, description_ru, link, search_tags) VALUES
('basics', 'SELECT', 'Оператор SELECT', 'Read rows from tables', 'Выборка строк из таблиц', 'select', 'select query columns выборка запрос столбцы'),
('basics', 'WHERE', 'Условие WHERE', 'Filter rows by a condition', 'Фильтрация строк по условию', 'where', 'where filter condition фильтр условие'),
('basics', 'JOIN', 'Соединения JOIN', 'Combine rows of several tables', 'Объединение строк нескольких таблиц', 'joins', 'join inner left соединение таблицы'),
('basics', 'GROUP BY', 'Группировка GROUP BY', 'Group rows and filter groups with HAVING', 'Группировка строк и фильтр HAVING', 'group_by', 'group having группировка'),
('advanced', 'Subqueries in SELECT', 'Подзапросы в SELECT', 'Queries inside other queries', 'Запросы внутри других запросов', 'subqueries', 'subquery exists nested подзапрос вложенный'),
('advanced', 'Indexes', 'Индексы', 'Make lookups faster', 'Ускорение поиска в таблицах', 'indexes', 'index performance индекс скорость'),
('functions', 'Aggregate functions', 'Агрегатные функции', 'COUNT, SUM, AVG, MIN, MAX', 'COUNT, SUM, AVG, MIN, MAX', 'aggregate', 'count sum avg min max агрегатные функции'),
('functions', 'String functions', 'Строковые функции', 'LENGTH, UPPER, SUBSTR, REPLACE', 'LENGTH, UPPER, SUBSTR, REPLACE', 'string_functions', 'string text length upper строки текст'),
('articles', 'Normalization', 'Нормализация', NULL, NULL, 'normalization', 'normalization normal forms нормализация нормальные формы'),
('articles', 'Readable SQL', 'Понятный SQL', 'Tips on formatting queries', 'Советы по оформлению запросов', 'readable_sql', 'style format tips стиль оформление советы');
INSERT INTO examples (category, topic, code_index, code) VALUES
('basics', 'select', 0, 'SELECT * FROM employees'),
('basics', 'select', 1, 'SELECT name, salary FROM employees ORDER BY salary DESC'),
('basics', 'where', 0, 'SELECT name, salary FROM employees WHERE salary > 50000'),
('basics', 'joins', 0, 'SELECT e.name, d.name AS department FROM employees e JOIN departments d ON e.department_id = d.id'),
('functions', 'aggregate', 0, 'SELECT department_id, COUNT(*) AS cnt, AVG(salary) AS avg_salary FROM employees GROUP BY department_id');
INSERT INTO search_index (_id, name, description, pagelink) SELECT _id, title, description, link FROM pages;
INSERT INTO search_index_ru (_id, name, description, pagelink) SELECT _id, title_ru, description_ru, link FROM pages;
COMMIT;
PRAGMA user_version = 2;
