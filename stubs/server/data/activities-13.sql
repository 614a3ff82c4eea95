-- Activities of language 13, served by the stand-in server (type 3, upd_contentName=24).
-- News and media with their places and cross references; info lists the languages.
CREATE TABLE info (version TEXT, language TEXT);
INSERT INTO info VALUES ('2026121500', '11,12,13');
CREATE TABLE Places (No INTEGER PRIMARY KEY, Title TEXT);
INSERT INTO Places VALUES (1, 'Main hall');
INSERT INTO Places VALUES (2, 'Library reading room');
CREATE TABLE Media (ID INTEGER PRIMARY KEY, No INTEGER, Title TEXT, Date TEXT, DateHijri TEXT, DateJalali TEXT, DateGregorian TEXT, Length TEXT, Place INTEGER, dLang TEXT, sLang TEXT, AudioLow INTEGER, AudioHigh INTEGER, VideoLow INTEGER, VideoMedium INTEGER, VideoHigh INTEGER, TimeStamp INTEGER, LastTimeStamp INTEGER);
INSERT INTO Media VALUES (1, 101, 'Lecture: Honesty in trade', '2026-12-08', '1448/06/28', '1405/09/17', '2026/12/08', '754', 1, '11,12,13', '11,12,13', 1206400, 3016000, 9048000, 18096000, 36192000, 1796720400000, 1796724000000);
INSERT INTO Media VALUES (2, 102, 'Lesson: Prayer while travelling', '2026-12-12', '1448/07/03', '1405/09/21', '2026/12/12', '1312', 2, '11,12,13', '11,12,13', 2099200, 5248000, 0, 0, 0, 1797066000000, 1797069600000);
CREATE TABLE News (ID INTEGER PRIMARY KEY, No INTEGER, SourceNo INTEGER, PreTitle TEXT, Title TEXT, Summary TEXT, Text TEXT, TimeStamp INTEGER, LastTimeStamp INTEGER, DateHijri TEXT, DateJalali TEXT, DateGregorian TEXT);
INSERT INTO News VALUES (1, 201, 1, 'Announcement', 'Office hours for the winter season', 'The office opens later in the winter months.', 'From the first of the month the office opens at nine in the morning and closes at four in the afternoon. Questions sent through the app are answered as before.', 1796115600000, 1796119200000, '1448/06/21', '1405/09/10', '2026/12/01');
INSERT INTO News VALUES (2, 202, 1, 'Service', 'The question service now answers in three languages', 'Questions may be sent in Arabic, Persian or English.', 'Questions can now be sent in three languages, and the answer comes in the language the question was written in.', 1796893200000, 1796896800000, '1448/07/01', '1405/09/19', '2026/12/10');
INSERT INTO News VALUES (3, 203, 1, 'Publications', 'A new edition of the guide to rulings', 'A revised edition with a new index is out.', 'The new edition has a detailed index and rearranged chapters; it is in the app after the update.', 1797238800000, 1797242400000, '1448/07/05', '1405/09/23', '2026/12/14');
-- CRs(Entity1, Entity2, EntityNo1, EntityNo2): the row EntityNo1 is listed with the item
-- EntityNo2, Entity1 the row's kind and Entity2 the item's (24 media, 65 news).
CREATE TABLE CRs (Entity1 INTEGER, Entity2 INTEGER, EntityNo1 INTEGER, EntityNo2 INTEGER);
INSERT INTO CRs VALUES (24, 24, 102, 101);
INSERT INTO CRs VALUES (24, 24, 101, 102);
INSERT INTO CRs VALUES (65, 65, 202, 201);
INSERT INTO CRs VALUES (65, 65, 201, 202);
INSERT INTO CRs VALUES (65, 65, 203, 201);
INSERT INTO CRs VALUES (65, 65, 203, 202);
INSERT INTO CRs VALUES (24, 65, 101, 201);
INSERT INTO CRs VALUES (65, 24, 201, 101);
