-- Stand-in server overlay on the bundled 1161 (recommendations, Arabic): run after src/main/db/1161.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, ID, IsParent, Title, Text) VALUES
  (6, 6, 1, 'في الوفاء بالوعد',
   'أقلل من الوعود، وأوف بكل وعد تقطعه.');
-- its related items: recommendation 1 and question 421
INSERT INTO CRs (ItemNo, Entity, EntityNo) VALUES (6, 61, 1), (6, 60, 421);
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
